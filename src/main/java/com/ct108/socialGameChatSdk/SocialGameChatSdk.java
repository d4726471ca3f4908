/*
 * Chat SDK entry point kept as a lazily created singleton; every method here has an empty body, so
 * calls such as init, joinChatRoom, showDialogLayer or onDestroy have no effect and return
 * nothing.
 */
package com.ct108.socialGameChatSdk;

import android.app.Activity;
import android.content.Intent;

public class SocialGameChatSdk
{
    private static SocialGameChatSdk instance;
	
    /**
     * Creates the single instance on first call and returns that same object on every later call.
     */
    public static SocialGameChatSdk getInstance()
    {
    	if(instance == null)
    	{
    		instance = new SocialGameChatSdk();
        }
        return instance;
    }
    
    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private SocialGameChatSdk()
    {
    	
    }

    public void init(Activity activity)
    {
    	
    }
    
    public void setInputHintText(String hintText)
    {
    	
    }
    
    public void setSystemUserName(String name)
    {
    	
    }
    
    public void setNeedFilterAnswer(boolean need)
    {
    	
    }
    

    public void setCanSendMessage(boolean canSendMessage)
    {
		
	}

    public void setChatViewSize(int chatViewWidthPercent,int inputViewHeightPercent)
    {
    	
    }
    
    public void showDialogLayer(int alpha,int r,int g,int b)
    {
        
    }
    
    public void dismissDialogLayer()
    {
        
    }
    
    public void joinChatRoom(String roomId,String userJson)
    {
    	
    }
    
    public void leaveChatRoom(String roomId)
    {
    	
    }
    
    public void onNewUserJoin(String userId,String userName)
    {
    	
    }
    
    public void addSystemMessage(String message)
    {
    	
    }
    
    public void addSystemMessage(String message,int alpha,int r,int g,int b)
    {
    	
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		
	}
	
	public void onDestroy(Activity activity)
	{
		
	}    
   
}

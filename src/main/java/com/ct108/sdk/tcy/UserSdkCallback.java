/*
 * Turns each finished user-center action into a numeric callback on the shared TcyListenerWrapper
 * singleton, with one code for success (errorCode 0) and another for any other errorCode. For
 * action codes 1, 3, 4, 5 and 6, success first copies the current user id, name and token from
 * Ct108UserSdk and UserData into the TcyPlugin singleton, and only then fires the listener. Action
 * codes without a case, such as 9 or 15, produce no callback. msg is passed through unchanged, and
 * the third callback argument is always null.
 */
package com.ct108.sdk.tcy;

import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.TcyPlugin;
import com.ct108.sdk.usercenter.ActionCallback;
import com.ct108.sdk.usercenter.Ct108UserSdk;
import com.ct108.sdk.usercenter.UserData;

/**
 * Forwards user-center action results to the plugin listener as plugin callback codes.
 */
public class UserSdkCallback implements ActionCallback {

    /**
     * Called when an action ends. actionCode selects the case, and errorCode 0 means success. Any
     * nonzero value, negative values included, takes the failure branch.
     */
    @Override
    public void onCompleted(int actionCode, int errorCode, String msg) {
        switch (actionCode) {
            case 1: {
                if (errorCode == 0) {
                    String token = UserData.getInstance().getToken();
                    int userType = UserData.getInstance().getUserType();
                    // Token choice: for user type 64 the third-party token from UserData replaces
                    // the regular token, and every other user type keeps getToken().
                    if (userType == 64) {
                        token = UserData.getInstance().getThirdUserToken();
                    }
                    // GetUserId() must return a string that parses as an int. A null, empty or
                    // non-numeric id makes Integer.parseInt throw NumberFormatException, so
                    // neither setUserInfo nor callback 1 is reached.
                    TcyPlugin.getInstance().setUserInfo(Integer.parseInt(Ct108UserSdk.GetUserId()),
                            Ct108UserSdk.GetUserName(), token);
                    // setUserInfo has already run, so a listener reacting to code 1 finds the new
                    // user info in TcyPlugin.
                    TcyListenerWrapper.getInstance().onCallback(1, msg, null);

                } else {
                    TcyListenerWrapper.getInstance().onCallback(2, msg, null);
                }

                break;
            }
            // Action 2 stores no user info and only reports 20 on success or 21 on failure.
            case 2: {
                if (errorCode == 0) {
                    TcyListenerWrapper.getInstance().onCallback(20, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(21, msg, null);
                }
                break;
            }

            // Uses the same token selection and user-info update as action 1, but success reports
            // 18 and failure reports 19.
            case 3: {
                if (errorCode == 0) {
                    String token = UserData.getInstance().getToken();
                    int userType = UserData.getInstance().getUserType();
                    if (userType == 64) {
                        token = UserData.getInstance().getThirdUserToken();
                    }

                    TcyPlugin.getInstance().setUserInfo(Integer.parseInt(Ct108UserSdk.GetUserId()),
                            Ct108UserSdk.GetUserName(), token);
                    TcyListenerWrapper.getInstance().onCallback(18, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(19, msg, null);
                }

                break;
            }

            // Actions 4, 5 and 6 share one outcome pair, 22 on success and 23 on failure, so the
            // listener receives identical codes for all three. They store getToken() without the
            // user-type-64 check.
            case 4: {
                if (errorCode == 0) {
                    String token = UserData.getInstance().getToken();
                    TcyPlugin.getInstance().setUserInfo(Integer.parseInt(Ct108UserSdk.GetUserId()),
                            Ct108UserSdk.GetUserName(), token);
                    TcyListenerWrapper.getInstance().onCallback(22, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(23, msg, null);
                }
                break;
            }

            case 5: {
                if (errorCode == 0) {
                    String token = UserData.getInstance().getToken();
                    TcyPlugin.getInstance().setUserInfo(Integer.parseInt(Ct108UserSdk.GetUserId()),
                            Ct108UserSdk.GetUserName(), token);
                    TcyListenerWrapper.getInstance().onCallback(22, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(23, msg, null);
                }
                break;
            }

            case 6: {
                if (errorCode == 0) {
                    String token = UserData.getInstance().getToken();
                    TcyPlugin.getInstance().setUserInfo(Integer.parseInt(Ct108UserSdk.GetUserId()),
                            Ct108UserSdk.GetUserName(), token);
                    TcyListenerWrapper.getInstance().onCallback(22, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(23, msg, null);
                }
                break;
            }

            // From here on, each action only forwards a success or failure code and leaves
            // TcyPlugin untouched: action 7 gives 27/28, 8 gives 29/30 and 10 gives 24/25.
            case 7: {
                if (errorCode == 0) {
                    TcyListenerWrapper.getInstance().onCallback(27, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(28, msg, null);
                }

                break;
            }

            case 8: {
                if (errorCode == 0) {
                    TcyListenerWrapper.getInstance().onCallback(29, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(30, msg, null);
                }
                break;
            }

            case 10: {
                if (errorCode == 0) {
                    TcyListenerWrapper.getInstance().onCallback(24, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(25, msg, null);
                }
                break;
            }

            // Action 11 ignores errorCode and reports 26 whatever the outcome.
            case 11: {

                TcyListenerWrapper.getInstance().onCallback(26, msg, null);
                break;
            }

            // Actions 12, 13, 14 and 16 map to 31/32, 33/34, 35/36 and 37/38. Action 15 has no
            // case and falls to default.
            case 12: {
                if (errorCode == 0) {
                    TcyListenerWrapper.getInstance().onCallback(31, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(32, msg, null);
                }
                break;
            }
            case 13: {
                if (errorCode == 0) {
                    TcyListenerWrapper.getInstance().onCallback(33, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(34, msg, null);
                }
                break;
            }
            case 14: {
                if (errorCode == 0) {
                    TcyListenerWrapper.getInstance().onCallback(35, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(36, msg, null);
                }
                break;
            }

            case 16: {
                if (errorCode == 0) {
                    TcyListenerWrapper.getInstance().onCallback(37, msg, null);
                } else {
                    TcyListenerWrapper.getInstance().onCallback(38, msg, null);
                }
                break;
            }
            // Unlisted action codes end here: no user info is stored and no callback fires.
            default: {
                break;
            }
        }
    }
}

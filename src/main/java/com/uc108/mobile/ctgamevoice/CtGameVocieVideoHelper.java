package com.uc108.mobile.ctgamevoice;

import java.util.HashMap;

public class CtGameVocieVideoHelper {

    public static final int SUCCESS = 0;
    public static final int FAIL = -1;

    /**
     * Next id to hand out; preloadEffect advances it only on success, playEffect on every uncached
     * call.
     */
    private static int soundid = 0;

    /**
     * Holds only paths loaded by preloadEffect, mapped to their sound ids.
     */
    private static HashMap<String,Integer> soundIdMap = new HashMap<String, Integer>();

    /**
     * Every public method checks this first and returns FAIL before touching the engine.
     */
    private static boolean isEmptyWorkThread(WorkerThread workerThread)
    {
        if (workerThread == null || workerThread.getRtcEngine() == null)
        {
            return true;
        }
        return false;
    }

    /**
     * Get the volume of the effect
     * @return
     * The return value is between 0 and 1, or FAIL when the engine is not ready.
     *   0: minimum volume
     *   1: High Volume
     */
    public static double getEffectsVolume(){

        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        if (isEmptyWorkThread(workerThread))
        {
            return FAIL;
        }

        double volume = workerThread.getRtcEngine().getAudioEffectManager().getEffectsVolume();

        // The engine works in 0 to 100, so a reading of 35 comes back as 0.35.
        return (volume / 100);
    }

    /**
     * Set the volume of the effect.
     *
     * After calling this method to set the volume, if you need to stop playing the audio effects and then play it again,
     * you will need to set the volume again.
     *
     * @param volume
     * Volume, range is 0.0 to 1.0; values outside the range are clamped
     *
     * @return
     * 0: Success
     * <0: Fail
     */
    public static int setEffectsVolume(double volume){

        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        if (isEmptyWorkThread(workerThread))
        {
            return FAIL;
        }

        double volumetemp = getStandardVolume(volume);

        int s = workerThread.getRtcEngine().getAudioEffectManager().setEffectsVolume(volumetemp);


        return s;
    }

    /**
     * Takes volume on the same 0.0 to 1.0 scale as setEffectsVolume.
     */
    public static int setVolumeOfEffect(int soundid, double volume){
        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        if (isEmptyWorkThread(workerThread))
        {
            return FAIL;
        }

        double volumetemp = getStandardVolume(volume);

        int s = workerThread.getRtcEngine().getAudioEffectManager().setVolumeOfEffect(soundid, volumetemp);

        return s;
    }

    /**
     * Maps 0.0 to 1.0 onto the engine's 0 to 100: 0.35 gives 35, 1.5 gives 100, -0.2 gives 0.
     */
    private static double getStandardVolume(double volume){
        if(volume < 0 || volume == 0) {
            volume = 0;
        } else if (volume > 1) {
            volume = 100;
        }else{
            volume = volume * 100;
        }

        return volume;
    }

    /**
     * Play audio effects
     * The same audio effects can be played, multiple different audio effects can be played at the same time
     * @param filePath
     * File path include name
     * @param loop
     * Whether to play the effect in a loop
     * @param pitch
     * High and low sounds of the effect
     * @param pan
     * Control the left and right channel output of the audio effects, pan [-1.0 - 1.0], -1.0 for the far left, 1.0 for the far right
     * @param gain
     * Volume of audio effects, [0.0 - 1.0]
     *
     * @return
     * Return <0, the operation failed, the audio is not playing, >= 0 operated successfully, returns a unique reference to the audio effect.This reference is used for unified control of the functions of the audio mp3 stream
     */
    public static  int playEffect(String filePath, boolean loop, double pitch, double pan, double gain){

        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        if (isEmptyWorkThread(workerThread))
        {
            return FAIL;
        }

        int soundidtemp;

        // A preloaded path reuses its id; any other path takes a fresh id each call, and that id
        // is not recorded in the map.
        if(soundIdMap.containsKey(filePath)){
            soundidtemp = soundIdMap.get(filePath);
        } else {
            soundidtemp = soundid++;
        }

        double tempgain = getStandardVolume(gain);

        int s = workerThread.getRtcEngine().getAudioEffectManager().playEffect(soundidtemp,
                filePath, loop, pitch, pan, tempgain);

        // Any nonzero engine result is reported as -1 instead of the id.
        if(s != 0){
            soundidtemp = -1;
        }

        return soundidtemp;
    }


    /**
     * Stop playing the specified audio effect sound
     * @param soundId
     * ID number of the sound effect
     *
     * @return
     * 0: Success
     * <0: Fail
     */
    public static  int stopEffect(int soundId){
        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        if (isEmptyWorkThread(workerThread))
        {
            return FAIL;
        }

        return workerThread.getRtcEngine().getAudioEffectManager().stopEffect(soundId);
    }

    /**
     * Stop playing all audio effects
     * @return
     * 0: Success
     * <0: Fail
     */
    public static  int stopAllEffects(){

        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        if (isEmptyWorkThread(workerThread))
        {
            // Same value as FAIL.
            return -1;
        }

        return workerThread.getRtcEngine().getAudioEffectManager().stopAllEffects();

    }

    /**
     * Preload a specified audio effect file into memory.
     * To ensure that the experience is not delayed, the file to be manipulated should not be too large.
     * @param filePath
     * File path include name
     *
     * @return
     * Return <0, the operation failed, >= 0 operated successfully, returns a unique reference to the audio effect.This reference is used for unified control of the functions of the audio mp3 stream
     */
    public static  int preloadEffect(String filePath){

        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        if (isEmptyWorkThread(workerThread))
        {
            return FAIL;
        }

        int soundtemp = soundid;

        // A path already preloaded returns its cached id without loading again.
        if(soundIdMap.containsKey(filePath)){
            soundtemp = soundIdMap.get(filePath);
        } else {
            int s = workerThread.getRtcEngine().getAudioEffectManager().preloadEffect(soundtemp, filePath);
            if(s == 0){
                soundIdMap.put(filePath, soundtemp);
                // The counter moves only when the engine accepted the id, so a failed preload
                // leaves it free for the next call.
                soundid++;
            }else{
                soundtemp = -1;
            }
        }

        return soundtemp;
    }


    /**
     * Attempts to release the preloaded audio file from memory
     * @param filePath
     * File path that was preloaded with preloadEffect
     *
     * @return
     * 0: Success
     * <0: Fail
     */
    public static  int unloadEffect(String filePath){

        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        // Only paths recorded by preloadEffect can be unloaded; any other path returns FAIL.
        if (isEmptyWorkThread(workerThread) || !soundIdMap.containsKey(filePath))
        {
            return FAIL;
        }

        int s = workerThread.getRtcEngine().getAudioEffectManager().unloadEffect(soundIdMap.get(filePath));
        if(s == 0){
            soundIdMap.remove(filePath);
        }

        return s;
    }


    /**
     * Pause a specified audio effect
     * @param soundId
     * ID number of the sound effect
     *
     * @return
     * 0: Success
     * <0: Fail
     */
    public static  int pauseEffect(int soundId){

        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        if (isEmptyWorkThread(workerThread))
        {
            return FAIL;
        }

        return workerThread.getRtcEngine().getAudioEffectManager().pauseEffect(soundId);
    }


    /**
     * Pause audio effects
     * @return
     * 0: Success
     * <0: Fail
     */
    public static  int pauseAllEffects(){

        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        if (isEmptyWorkThread(workerThread))
        {
            return FAIL;
        }

        return workerThread.getRtcEngine().getAudioEffectManager().pauseAllEffects();
    }


    /**
     * Resume a specified audio effect
     * @param soundId
     * ID number of the sound effect
     *
     * @return
     * 0: Success
     * <0: Fail
     */
    public static  int resumeEffect(int soundId){

        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        if (isEmptyWorkThread(workerThread))
        {
            return FAIL;
        }

        return workerThread.getRtcEngine().getAudioEffectManager().resumeEffect(soundId);
    }


    /**
     * Resume all audio effects playback
     * @return
     * 0: Success
     * <0: Fail
     */
    public static  int resumeAllEffects(){

        WorkerThread workerThread = CtGameVoice.getInstance().getWorkerThread();

        if (isEmptyWorkThread(workerThread))
        {
            return FAIL;
        }

        return workerThread.getRtcEngine().getAudioEffectManager().resumeAllEffects();
    }
}

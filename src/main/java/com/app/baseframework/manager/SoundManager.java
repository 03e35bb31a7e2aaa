/*
 * Plays a short warning sound through one shared SoundPool. The singleton loads the sound when it
 * is created, playWrongSound plays it at the current media volume, and release frees the pool.
 */
package com.app.baseframework.manager;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.SoundPool;

import com.app.baseframework.R;
import com.app.baseframework.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 声音管理器
 * */
@SuppressLint("UseSparseArrays")
public class SoundManager 
{
	public static final int WARN_SOUND = 1;
	
	private SoundPool sp; // 声明一个SoundPool 
	/**
	 * Maps the WARN_SOUND key to the sound id returned by SoundPool.load, which play needs.
	 */
	private Map<Integer, Integer> spMap = new HashMap<Integer, Integer>(); 

	private static class HolderClass
	{
		private static SoundManager soundManager=new SoundManager();
	}

	private SoundManager()
	{
		initSoundPool();
	}
	
	public static SoundManager getInstance()
	{
		return HolderClass.soundManager;
	}

	/**
	 * 初始化声音池
	 */
	public void initSoundPool()
	{
		try
		{
			// At most two sounds play at once, on the music stream.
			sp = new SoundPool(2, AudioManager.STREAM_MUSIC, 0); // 初始化SoundPool
			spMap.put(WARN_SOUND, sp.load(BaseApplication.app, R.raw.warn_sound, 1)); // 指定铃声路径

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**播放声音
	 * @param srcId
	 */
	private void playSound(int srcId)
	{
		// 获得声音的最大音量  
		AudioManager am = (AudioManager)BaseApplication.app.getSystemService(BaseApplication.app.AUDIO_SERVICE); 
		// The ratio scales playback to the user's media volume; for example, 6 of 15 gives 0.4 on
		// both channels. Playback uses priority 1, no loop and normal rate.
		float maxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		// 获得当前音量  
		float currentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC); 
		// 给定音量的比率  
		float ratioVolumn = currentVolumn / maxVolumn;		 
		sp.play(spMap.get(srcId), ratioVolumn, ratioVolumn, 1, 0, 1);
	}
	
	/**播放错误提示声音
	 */
	public void playWrongSound()
	{
		playSound(WARN_SOUND);
	}
	
	/**在程序退出的时候，请主动调用该方法
	 */
	public void release()
	{
		if(sp!=null)
		{
			sp.release();
		}
	}

}

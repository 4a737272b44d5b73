/*
 * Drains a shared integer command buffer on a background thread and turns each entry into a
 * playback call on GameAudioManager. Slot 0 holds the command count plus control flags. run polls
 * every 10 ms; when gbDirt is set, it processes the buffer while holding the buffer's lock.
 */
package com.calnomex.audio;

import com.calnomex.freekick.GameAudioManager;

public class AudioBridge implements Runnable {
	public static final int MAX_SOUND = 31; 
	public static boolean gbRunning = true;
	public static boolean gbDirt = false;
	// 声音命令缓冲区, 第0项为命令数量及控制标志
	public static int[] kpnSoundCmds = new int[32];
	
	/**
	 * Flags are removed largest first. For example, 12003 stops all sounds, then resumes, then
	 * runs the three commands in slots 1 to 3.
	 */
	public static void Process(int[] soundcmds) {
		int count = soundcmds[0];
		int i = 0, soundID, cmdSoundID;

		// count >= 10000, 停止所有声音
		if (count >= 10000) {
			count -= 10000;
			AndroidAudio.GetInstance().stopAll();
		}
		// count >= 2000, 恢复声音
		if (count >= 2000) {
			count -= 2000;
			AndroidAudio.GetInstance().resume();
		}

		// count >= 1000, 暂停声音
		if (count >= 1000) {
			count -= 1000;
			AndroidAudio.GetInstance().pause();
		}		

		// 命令从第1项开始
		while (count > 0) {
			cmdSoundID = soundcmds[i + 1];
			// Each slot is cleared once it is read, and the count is zeroed at the end, so a batch
			// is never replayed.
			soundcmds[i + 1] = 0;
			// 处理声音命令, 整个命令值作为声音ID
			soundID = cmdSoundID;
			// Every command plays as a sound at volume 80 with loop count 1. IDs at or above
			// knMaxSoundEffects are skipped without a call.
			int loopCount = 1;
			int play = 1;
			int volumn = 80;
			if (soundID < GameAudioManager.knMaxSoundEffects) {
				if (play == 0)
					GameAudioManager.StopSound(soundID);
				else if (play == 1) {
					if (loopCount == 0)
						GameAudioManager.ChangeVolumn(soundID, volumn);
					else
						GameAudioManager.PlaySound(soundID, volumn, loopCount);
				} else if (play == 2)
					GameAudioManager.PlayMusic(soundID, volumn, 2);
			}

			count--;
			i++;
		}
		soundcmds[0] = 0;
	}
	
	@Override
	public void run() {
		gbRunning = true;
		while (gbRunning) {
			// The render thread's native ProcessSound writes the buffer under the same lock.
			if (gbDirt)
				synchronized (kpnSoundCmds) {
					Process(kpnSoundCmds);
				}
			try {
				Thread.sleep(10);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

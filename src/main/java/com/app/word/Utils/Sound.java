/*
 * Wraps a MediaPlayer for one-shot playback of a raw resource or a file path: a constructor loads
 * and prepares it, Play starts it after raising music volume to at least half, and completion
 * releases the player.
 */
package com.app.word.Utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

import java.io.IOException;

public class Sound implements MediaPlayer.OnCompletionListener {

	private Context mContext;
	private MediaPlayer player;

	/**
	 * MediaPlayer.create returns an already prepared player; any exception here, including one
	 * from a null result, is dropped silently.
	 */
	public Sound(int ResourceID, Context context) {
		mContext = context;
		try {
			player = MediaPlayer.create(mContext, ResourceID);
			player.setOnCompletionListener(this);
		} catch (Exception ex) {
		}
	}

	public Sound(String filename, Context context) {
		player = new MediaPlayer();
		mContext = context;
		try {
			player.setDataSource(filename);
			player.setOnCompletionListener(this);
			player.prepare();
		} catch (IOException e) {

			// Only IOException releases the player and shows the toast; other exceptions from
			// setDataSource or prepare reach the caller.
			player.release();
			Toast.makeText(context, "Kayıt Bulunamadı", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public void Play() {
		try {
			if (!player.isPlaying()) {
				AdjustVolume();
				player.start();
			}

		} catch (Exception ex) {
		}
	}

	private void AdjustVolume() {
		AudioManager audio = (AudioManager) mContext
				.getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Integer half of the maximum: a maximum of 15 gives 7, so a current level of 3 is raised
		// to 7 while 10 is left alone; flag 0 shows no volume panel.
		int maxVolume = (audio
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) / 2;
		if (currentVolume < maxVolume) {
			audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		player.release();

	}

}

/*
 * Static sound player: initSounds must run first, because it sets the context and creates the
 * SoundPool that every other call uses. Effects are loaded once under a game id and played from
 * the pool, while stored file names and raw resources are played on a new MediaPlayer each time. A
 * looping player becomes the single background player that stopBGMSound and setVolume act on.
 * One-shot players release themselves when they finish.
 */
package com.rentevo.nexus2.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;

import java.io.File;
import java.util.HashMap;

/**
 * The game's sound: short effects on a SoundPool, music and longer sounds on a MediaPlayer, and
 * the vibrator. Paths are relative to external storage.
 */
public class NexusSound {

	private static Context mContext;
	private static SoundPool mSoundPool;
	/**
	 * Maps the game's sound id to the sample id that the SoundPool's load returned.
	 */
	private static final HashMap<Integer, Integer> mSoundIds = new HashMap<Integer, Integer>();
	private static final HashMap<Integer, String> mSoundFileNames = new HashMap<Integer, String>();
	private static MediaPlayer mBGMPlayer;
	/**
	 * Shared by effects and players, from 0 to 1; setVolume sets it from a 0 to 10 scale.
	 */
	private static float mVolume = 1.0f;

	public static void initSounds(Context _context, int _maxStreams) {
		mContext = _context;
		mSoundPool = new SoundPool(_maxStreams, AudioManager.STREAM_MUSIC, 0);
		mSoundIds.clear();
		mSoundFileNames.clear();
	}

	private static File storageFile(String _path) {
		return new File(Environment.getExternalStorageDirectory(), _path);
	}

	public static void addSFXSound(int _id, int _rawRes) {
		mSoundIds.put(_id, mSoundPool.load(mContext, _rawRes, 1));
	}

	public static void addSFXSoundFromStorage(int _id, String _path) {
		mSoundIds.put(_id, mSoundPool.load(storageFile(_path).getPath(), 1));
	}

	public static void addSoundFileName(int _id, String _path) {
		mSoundFileNames.put(_id, _path);
	}

	public static void playSFXSound(int _id) {
		Integer soundId = mSoundIds.get(_id);
		if (soundId != null)
			mSoundPool.play(soundId, mVolume, mVolume, 1, 0, 1.0f);
	}

	public static void playSoundFromStorage(int _id, boolean _loop) {
		String path = mSoundFileNames.get(_id);
		if (path != null)
			play(MediaPlayer.create(mContext, Uri.fromFile(storageFile(path))), _loop);
	}

	public static void playSound(int _rawRes, boolean _loop) {
		play(MediaPlayer.create(mContext, _rawRes), _loop);
	}

	/** A looping sound replaces the music; any other plays once beside it. */
	private static void play(MediaPlayer _player, boolean _loop) {
		// MediaPlayer.create returns null when the file or resource cannot be prepared, and the
		// call then does nothing.
		if (_player == null)
			return;
		if (_loop) {
			stopBGMSound();
			mBGMPlayer = _player;
		} else {
			_player.setOnCompletionListener(MediaPlayer::release);
		}
		_player.setLooping(_loop);
		_player.setVolume(mVolume, mVolume);
		_player.start();
	}

	/** _volume from 0 (silent) to 10 (full). */
	public static void setVolume(int _volume) {
		// For example 7 gives 0.7; effects started later use the new value, and of the players
		// already playing only the music player is changed.
		mVolume = _volume / 10.0f;
		if (mBGMPlayer != null)
			mBGMPlayer.setVolume(mVolume, mVolume);
	}

	public static void stopBGMSound() {
		if (mBGMPlayer != null) {
			mBGMPlayer.stop();
			mBGMPlayer.release();
			mBGMPlayer = null;
		}
	}

	public static void stopAllSound() {
		// autoPause pauses the pool's active streams without unloading them.
		mSoundPool.autoPause();
		stopBGMSound();
	}

	public static void Vibrator(int _millisec) {
		((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(_millisec);
	}
}

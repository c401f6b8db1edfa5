/*
 * Switches the cat between idle, happy and sleep frames from StatusManager's status each tick.
 * update resets to idle when any status ended, then runs one handler per status code in a fixed
 * order, and each handler sets a frame, plays a sound or drives a timed sequence.
 * playTimedSequence keeps its timer fields across calls, so its caller must invoke it every tick
 * while the status lasts. createSprite must run before setFrame, which uses the cat field.
 */
package com.brimero.fluffymeow;

import java.util.Random;

public class CatAnimator {
	int step;

	long timerStart;

	org.andengine.c.d.a_2 cat;

	private WallpaperSettings settings = WallpaperSettings.getInstance();
	private Random random = new Random();
	private GameResources resources = GameResources.getInstance();
	private StatusManager state = StatusManager.getInstance();
	private GameResources assets = GameResources.getInstance();
	private RandomUtil factory = RandomUtil.getInstance();
	/**
	 * Static, so all CatAnimator instances share it. It is true while a sequence shows its
	 * sequence frame.
	 */
	static boolean isAnimating;

	final int frameIdle = 0;
	final int frameHappy = 1;
	final int frameSleep = 2;

	public void createSprite(org.andengine.opengl.d.e engine) {
		// The regions are listed so that positions 0, 1 and 2 line up with the values setFrame
		// passes to cat.b for idle, happy and sleep.
		cat = new org.andengine.c.d.a_2(353, 456,
				new org.andengine.opengl.c.c.f(assets.textureRegions.get(0).a(), new org.andengine.opengl.c.c.b[] {
						resources.textureRegions.get(42),
						resources.textureRegions.get(30),
						resources.textureRegions.get(43) }), engine);
		GameAssets.getInstance().cat.face.b(cat);
	}

	public void resetFrame() {
		setFrame(frameIdle);
	}

	private void handleWakeEvent() {
		if (state.isActiveStatus(4)) {
			SoundPlayer.getInstance().play(5);
		}
	}

	private void handlePurrEvents() {
		if (state.isActiveStatus(1)) {
			setFrame(frameSleep);
		}
		if (state.isEndedStatus(1)) {
			setFrame(frameIdle);
		}
	}

	// status 31: timed frames and sound for the current song
	private void handleSongEvents() {
		// Times are milliseconds after the start delay. For song 0 the happy frame runs from 0 to
		// 715, idle until 898, happy until 1015, and so on, and the sequence ends after the
		// thirteenth off time, 5881.
		if (state.getStatus() == 31) {
			switch (settings.currentSong) {
			case 0: {
				playTimedSequence(
						frameHappy,
						200,
						true,
						new int[] { 0, 898, 1131, 1665, 3381, 4315, 4465,
								4598, 4748, 4898, 5015, 5181, 5365 },
						new int[] { 715, 1015, 1365, 2715, 4065, 4365, 4515,
								4665, 4798, 4948, 5066, 5248, 5881 }

				);
			}
				break;
			case 1: {
				playTimedSequence(frameHappy, 180, true, new int[] { 0, 316, 649, 948,
						1248, 1549, 1915, 2581, 2882, 3199, 3831, 4198, 4531 },
						new int[] { 166, 481, 815, 1082, 1415, 1731, 2199,
								2748, 3031, 3465, 4031, 4331, 4832 }

				);
			}
				break;
			case 2: {
				playTimedSequence(frameHappy, 80, true, new int[] { 0, 431, 848, 1231,
						1598, 1998, 2401, 3164, 3581, 3931, 4314, 4650, 5031,
						5364 },
						new int[] { 198, 638, 1048, 1385, 1814, 2181, 2653,
								3314, 3714, 4049, 4399, 4731, 5164, 5581 }

				);
			}
				break;
			}
		}
		// The sound is checked apart from the getStatus test, so it follows isActiveStatus rather
		// than every tick of status 31.
		if (state.isActiveStatus(31) && settings.currentSong == 0) {
			SoundPlayer.getInstance().play(6);
		}
		if (state.isActiveStatus(31) && settings.currentSong == 1) {
			SoundPlayer.getInstance().play(7);
		}
		if (state.isActiveStatus(31) && settings.currentSong == 2) {
			SoundPlayer.getInstance().play(11);
		}
	}

	/**
	 * There is no delay: happy appears 100 ms into the sequence and idle returns at 300 ms.
	 * Because sound is false, this status is not ended here.
	 */
	private void handleStateTwo() {
		if (state.getStatus() == 2) {

			if (state.isActiveStatus(2)) {
				SoundPlayer.getInstance()
						.play(factory.randomInt(0, 1));

			}
			playTimedSequence(frameHappy, 0, false, new int[] { 100 },
					new int[] { 300 }

			);
		}
	}

	private void handleStateEight() {
		if (state.getStatus() == 8) {
			if (state.isActiveStatus(8)) {
				SoundPlayer.getInstance()
						.play(factory.randomInt(0, 2));
			}
			playTimedSequence(frameHappy, 0, false, new int[] { 100 },
					new int[] { 300 }

			);
		}
	}

	private void handleStateFive() {
		if (state.isActiveStatus(5)) {
			setFrame(frameSleep);
		}
		if (state.isEndedStatus(5)) {
			setFrame(frameIdle);
		}
	}

	private void handleStateSeven() {
		if (state.isActiveStatus(7)) {
			setFrame(frameSleep);
		}
		if (state.isEndedStatus(7)) {
			setFrame(frameIdle);
		}
	}

	/**
	 * order matters. A frame set by a later handler in the same tick replaces an earlier one, so
	 * the song handler has the last word.
	 */
	public void update() {
		// Resetting to idle first lets any handler that sets a frame this tick override it.
		if (state.anyStatusEnded()) {
			setFrame(frameIdle);
		}

		handleStateEight();
		handleStateSeven();
		handleStateTwo();
		handleStateFive();
		handlePurrEvents();
		handleWakeEvent();
		handleSongEvents();
	}

	/**
	 * Each frame value comes with its own coordinate pairs for cat.a_ and cat.h. Any value other
	 * than 0, 1 or 2 matches no case and changes nothing.
	 */
	public void setFrame(int frame) {
		switch (frame) {

		case frameIdle:
			cat.b(0);
			cat.a_(365, 478);
			cat.h(61, 59);
			break;
		case frameHappy:
			cat.b(1);
			cat.a_(366, 476);
			cat.h(60, 70);
			break;
		case frameSleep:
			cat.b(2);
			cat.a_(361, 473);
			cat.h(74, 57);
			break;
		}
	}

	/**
	 * These fields carry the state of playTimedSequence between ticks: phaseStart is when the
	 * beats began and frameIndex is the current beat.
	 */
	boolean sequenceActive = false;
	int frameIndex;
	long phaseStart;
	boolean timerArmed = false;

	private void playTimedSequence(int sequenceFrame, int timeLimitMs, boolean sound, // sequence
																						// frame
		int[] play, int[] off // setting main frame
	) {

		// start timer on state start
		if (state.isStatusActive()) {
			timerStart = System.currentTimeMillis();
			timerArmed = true;
			frameIndex = 0;
		}

		// start sequence once timer is done
		if (timerArmed && System.currentTimeMillis() - timerStart > timeLimitMs) {
			setFrame(frameIdle);
			isAnimating = false;
			step = 0;
			phaseStart = System.currentTimeMillis();
			sequenceActive = true;
			timerArmed = false;
			frameIndex = 0;
		}

		if (sequenceActive) {
			// The clamp keeps frameIndex inside play while step keeps counting to play.length.
			// Every caller passes play and off of equal length.
			if (frameIndex > play.length - 1) {
				frameIndex = play.length - 1;
			}
			if (frameIndex < play.length) {
				if (System.currentTimeMillis() - phaseStart > play[frameIndex]) {
					setFrame(sequenceFrame);
					isAnimating = true;
				}
			}
			if (frameIndex > off.length - 1) {
				frameIndex = off.length - 1;
			}
			if (System.currentTimeMillis() - phaseStart > off[frameIndex]) {
				setFrame(frameIdle);
				isAnimating = false;

				step++;
				frameIndex++;
			}

			// Only the song sequences (sound true) end the status here once all beats are done.
			if (step >= play.length) {
				sequenceActive = false;

				if (sound) {
					StatusManager.getInstance().endStatus();
				}

				setFrame(frameIdle);
			}
		}

	}

}

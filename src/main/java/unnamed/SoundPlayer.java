package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Holds one Player per channel and plays at most one of them at a time. requestPlay queues a
 * channel in nextTrack, and run starts it.
 */
public class SoundPlayer implements SoundListener, Runnable {

	private SaveMidlet host; // owner of the sound settings
	private int channelCount; // number of channels
	private volatile boolean isShutdown; // shutdown or not

	private static byte[] cachedMidi; // MIDI data for the idle player
	private int nextTrack; // index of track waiting to play
	private int currentTrack; // index of currently playing track id

	private int[] loopCounts; // loop count per channel
	private int[] priorities; // priority per channel

	private int volume = 100; // volume level applied on start
	private int pendingChannel = -1;
	private int lastChannel = -1;

	private Player[] players; // one player per channel
	private Player currentPlayer; // current player
	private Player idlePlayer; // player started by startIdlePlayer

	/**
	 * shutdown the sound player and close all channels
	 */
	public synchronized void shutdown() {
		// Repeated calls return here. After shutdown, loadTrack is ignored and isEnabled returns
		// false.
		if (this.isShutdown) {
			return;
		}

		this.isShutdown = true;
		closeTrack(-1);
		if (this.idlePlayer != null)
			this.idlePlayer.close();
	}

	/**
	 * check if the sound play enable or not
	 * @see SaveMidlet#enabled
	 * @see SaveMidlet#pendingEnabled
	 * @see SaveMidlet#refresh(boolean)
	 * @return boolean true is enable, otherwise false
	 */
	public boolean isEnabled() {
		// The host is refreshed first. While it is deferred, pendingEnabled decides instead of
		// enabled.
		this.host.refresh(false);
		if (this.isShutdown || !(this.host.deferred ? this.host.pendingEnabled : this.host.enabled)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * process pending enable and refresh
	 * @param enabled the enable flag posted with pending. true is enable, otherwise false
	 * @see SaveMidlet#enabled
	 * @see SaveMidlet#pendingEnabled
	 */
	public void setEnabled(boolean enabled) {
		// While the host is deferred, only the pending value is recorded. Otherwise playback is
		// stopped before the flag changes.
		if (isEnabled() == enabled)
			return;

		if (this.host.deferred) {
			this.host.pendingEnabled = enabled;
			return;
		} else {
			stopCurrent(-1);
			if (this.host.deferred)
				this.host.pendingEnabled = enabled;
			else {
				this.host.enabled = enabled;
			}
			this.host.refresh(true);
		}
	}

	/**
	 * build the bytes of a short MIDI clip
	 * @return byte[] buffer of bytes that has been built
	 */
	private static byte[] buildMidiClip() {
		// A minimal Standard MIDI File: an MThd header chunk followed by one MTrk chunk. Bytes not
		// set stay 0 from allocation. The array is built once and shared by every instance.
		if (cachedMidi == null) {
			byte[] buffer = new byte[37];
			buffer[0] = 'M';
			buffer[1] = 'T';
			buffer[2] = 'h';
			buffer[3] = 'd';

			buffer[7] = 6;

			buffer[11] = 1;
			buffer[12] = 1;
			buffer[13] = 40;

			buffer[14] = 'M';
			buffer[15] = 'T';
			buffer[16] = 'r';
			buffer[17] = 'k';

			buffer[21] = 15;

			buffer[23] = -64;

			buffer[26] = -112;
			buffer[27] = 20;
			buffer[28] = 1;

			buffer[29] = -113;
			buffer[30] = 80;
			buffer[31] = 20;

			buffer[34] = -1;
			buffer[35] = 47;

			cachedMidi = buffer;
		}
		return cachedMidi;
	}

	/**
	 * Data for the idle player
	 * @return cached byte buffer of bytes
	 */
	private static byte[] getIdleMidi() {
		return buildMidiClip();
	}

	/**
	 * return the sound type of the idle player data
	 * @return default sound type
	 */
	private static byte defaultType() {
		return 0;
	}

	/**
	 * Maps a sound type to its MIME type.
	 *
	 * @param type
	 *            sound type such as WAV, MIDI...
	 * @return the MIME type of the sound
	 */
	String mimeTypeOf(byte type) {
		// Any other type, including 0 from defaultType, falls back to audio/midi.
		return type == 1 ? "audio/x-wav"
				: (type == 2 ? "audio/mpeg"
						: (type == 3 ? "audio/amr" : (type == 4 ? "audio/aac"
								: (type == 5 ? "audio/basic" : (type == 8 ? "audio/x-tone-seq" : (type == 27 ? "audio/x-ms-wma" : "audio/midi"))))));
	}

	/**
	 * suspend the thread that handle sounds
	 *
	 * @param ms
	 *            time to wait in millisecond
	 */
	private static void sleepMillis(long ms) {
		SaveMidlet.sleep((int) ms);
	}

	/**
	 * Create a player from data read from an asset.
	 *
	 * @param data
	 *            Data of the player
	 * @param start
	 *            unused
	 * @param length
	 *            unused
	 * @param mediaType
	 *            MIME type of the data
	 * @return an instance of the player.
	 */
	private static Player createPlayerFrom(byte[] data, int start, int length,
			String mediaType) throws IOException, MediaException {
		// start and length are ignored, so the whole array is always streamed.
		return Manager.createPlayer(new ByteArrayInputStream(data), mediaType);
	}

	public synchronized void run() {
		// Both checks must pass, so pendingEnabled alone cannot start playback.
		if (!(isEnabled() && this.host.enabled))
			return;

		// Copied before stopCurrent, which clears nextTrack.
		int track = this.nextTrack;
		if (track < 0)
			return;

		if (this.currentTrack >= 0)
			stopCurrent(0);

		this.nextTrack = -1;

		// Never null here: requestPlay only queues channels that have a player, and closeTrack
		// clears the queue for any channel it closes.
		Player player = this.players[track];
		try {
			// On failure the queue has already been cleared, so this track is not retried.
			player.prefetch();
		} catch (Throwable e) {
			// startPlay fail
			return;
		}

		try {
			// Playback should start from 0
			player.setMediaTime(0);
		} catch (Throwable e) {
		}
		try {
			player.setLoopCount(this.loopCounts[track]);
		} catch (Throwable e) {
		}

		// The volume is applied only when the player offers this control.
		VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
		if (vc != null)
			vc.setLevel(this.volume);

		try {
			player.start();
		} catch (Throwable e) {
			return;
		}
		// These are recorded only after a successful start, so a failed start leaves nothing
		// marked as playing.
		this.currentTrack = track;
		this.currentPlayer = player;
	}

	/**
	 * Load a sound resource into a channel, replacing what the channel held.
	 *
	 * @param channelIdx
	 *            Channel to load into.
	 * @param trackIdx
	 *            Resource id of the sound.
	 * @param loopCount
	 *            Loop count used when the channel is played.
	 * @param priority
	 *            Priority of the channel.
	 */
	public synchronized void loadTrack(int channelIdx, int trackIdx,
			int loopCount, int priority) {
		// The loop count and priority are stored even if loading fails. Load errors are ignored,
		// and the channel may then be left empty.
		if (this.isShutdown)
			return;

		if (this.players[channelIdx] != null)
			closeTrack(channelIdx);
		this.loopCounts[channelIdx] = loopCount;
		this.priorities[channelIdx] = priority;
		try {
			byte[] data = ResourceLoader.loadSound(trackIdx);
			this.players[channelIdx] = createPlayerFrom(data, 0, data.length,
					mimeTypeOf(ResourceLoader.getSoundType(trackIdx)));
			this.players[channelIdx].realize();
			this.players[channelIdx].prefetch();
		} catch (Throwable e) {
		}
	}

	/**
	 * Close the player of a channel; all channels if id is -1.
	 *
	 * @param id
	 *            Identifier of the channel.
	 */
	public synchronized void closeTrack(int id) {
		// -1 closes every channel.
		if (id == -1) {
			for (int i = 0; i < this.channelCount; i++) {
				closeTrack(i);
			}
			return;
		}

		// a channel that is playing or queued is stopped first
		if (this.currentTrack == id || this.nextTrack == id) {
			// stopCurrent clears both the current track and the queued track, not only this
			// channel.
			stopCurrent(0);
		}

		if (this.players[id] != null) {
			this.players[id].close();
			this.players[id] = null;
		}
	}

	/**
	 * Queue a channel for playing, unless a channel of higher priority is
	 * queued or playing.
	 *
	 * @param holdOn
	 *            unused
	 * @param channelIdx
	 *            Channel to be played.
	 */
	public synchronized void requestPlay(int holdOn, int channelIdx) {
		// A queued channel is replaced only by equal or higher priority. Ties go to the newer
		// request: with 5 queued, 5 replaces it and 4 is ignored.
		if (!(isEnabled() && this.players[channelIdx] != null && (this.nextTrack < 0 || this.priorities[this.nextTrack] <= this.priorities[channelIdx])))
			return;

		int track = this.currentTrack;
		Player player = this.currentPlayer;

		// Only a player still in the STARTED state can block the request, so a finished player
		// does not.
		if (player != null && player.getState() == Player.STARTED && this.priorities[track] > this.priorities[channelIdx])
			return;

		this.nextTrack = channelIdx;
	}

	/**
	 * stop the current player and clear the queued channel
	 *
	 * @param channelIdx
	 *            unused
	 */
	public synchronized void stopCurrent(int channelIdx) {
		// Errors from stop are ignored. The playing and queued state is cleared either way.
		if (this.currentPlayer != null) {
			try {
				if (this.currentPlayer.getState() == Player.STARTED) {
					this.currentPlayer.stop();
					sleepMillis(25L);
				}
			} catch (Throwable e) {
			}
			this.currentPlayer = null;
		}
		this.nextTrack = -1;
		this.currentTrack = -1;
	}

	/**
	 * has audio player or not
	 *
	 * @param channelIdx
	 *            the Id of the channel where audio track is loaded
	 */
	public boolean hasTrack(int channelIdx) {
		if (this.players[channelIdx] != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * check if Player is Playing or not. All players are checked if
	 * channelIdx is -1
	 */
	public synchronized boolean isPlaying(int channelIdx) {
		// Checks the player states rather than currentTrack. -1 asks whether any channel is
		// playing.
		if (channelIdx == -1) {
			for (int i = 0; i < this.channelCount; i++) {
				if (isPlaying(i)) {
					return true;
				}
			}
			return false;
		}

		if (this.isShutdown)
			return false;

		Player player = this.players[channelIdx];
		return player != null && player.getState() == Player.STARTED;
	}

	/**
	 * start Idle player
	 */
	synchronized boolean startIdlePlayer() {
		// Returns true when there is no idle player. A failed start returns false.
		boolean isStart = false;
		if (this.idlePlayer == null) {
			isStart = true;
		} else {
			try {
				this.idlePlayer.start();
				isStart = this.idlePlayer.getState() == Player.STARTED;
			} catch (Throwable e) {
			}
		}
		return isStart;
	}

	/**
	 * Create a sound player
	 *
	 * @param host
	 *            owner of the sound settings
	 * @param noOfChannels
	 *            Number of channels to play audio
	 *
	 */
	public SoundPlayer(SaveMidlet host, int noOfChannels) {
		// -1 means no current or queued track.
		this.host = host;
		this.nextTrack = -1;
		this.currentTrack = -1;
		this.channelCount = noOfChannels;
		this.loopCounts = new int[noOfChannels];
		this.priorities = new int[noOfChannels];

		this.players = new Player[noOfChannels];

		// try load default midi as the idle track
		try {
			byte[] midi = getIdleMidi();

			this.idlePlayer = createPlayerFrom(midi, 0, midi.length,
					mimeTypeOf(defaultType()));
			this.idlePlayer.realize();
			this.idlePlayer.prefetch();
		} catch (Throwable e) {
		}

		this.host.soundPlayer = this;
	}
}

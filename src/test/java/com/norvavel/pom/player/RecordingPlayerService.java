/*
 * Keeps each call's arguments in package-private fields and answers queries from them, so tests
 * can set state directly or check what a call delivered. The track getters all go through
 * current(), which picks the queued track at queuePosition. open and openFile replace the queue,
 * and isInitialized only reports whether a queue is set.
 */
package com.norvavel.pom.player;

import com.norvavel.pom.model.Audio;

import java.util.Collections;
import java.util.List;

/**
 * The caller's side of the contract, as a player service supplies it: keeps what it is handed and
 * answers from it. Shared by the tests and the example.
 */
public class RecordingPlayerService extends IAudioPlayerService.Stub
{
    List<Audio> queue;
    int queuePosition;
    Audio playNext;
    boolean playing;
    boolean preparing;
    /**
     * Starts true so that closeMiniPlayer has a visible change to make.
     */
    boolean miniPlayerVisible = true;
    int shuffleMode;
    int repeatMode;
    int refreshCount;
    long duration;
    long position;
    int audioSessionId;
    int bufferPercent;
    long bufferPosition;

    private Audio current()
    {
        // A null queue gives null. Otherwise queuePosition must lie within the queue, or get
        // throws IndexOutOfBoundsException, which every track getter would pass on.
        return queue == null ? null : queue.get(queuePosition);
    }

    public void openFile(Audio audio)
    {
        // A single track becomes a one-element queue at position 0; null stays null, so the
        // service becomes uninitialized again.
        open(audio == null ? null : Collections.singletonList(audio), 0);
    }

    public void open(List<Audio> queue, int position)
    {
        this.queue = queue;
        queuePosition = position;
    }

    public void playAfterCurrent(Audio audio)
    {
        playNext = audio;
    }

    public boolean canPlayAfterCurrent(Audio audio)
    {
        // True only for a non-null track while a queue exists; the track itself is not checked
        // against the queue.
        return audio != null && queue != null;
    }

    public void skip(int position)
    {
        queuePosition = position;
    }

    public void stop()
    {
        playing = false;
        position = 0;
    }

    public void pause()
    {
        playing = false;
    }

    public void play()
    {
        playing = true;
    }

    /**
     * prev and next move by exactly one with no clamping, so skip(4), next() and two prev() calls
     * give 3.
     */
    public void prev()
    {
        queuePosition--;
    }

    public void next()
    {
        queuePosition++;
    }

    public void closeMiniPlayer()
    {
        miniPlayerVisible = false;
    }

    public boolean getMiniplayerVisibility()
    {
        return miniPlayerVisible;
    }

    public void setShuffleMode(int mode)
    {
        shuffleMode = mode;
    }

    public void setRepeatMode(int mode)
    {
        repeatMode = mode;
    }

    public void refresh()
    {
        refreshCount++;
    }

    public boolean isPlaying()
    {
        return playing;
    }

    public boolean isPreparing()
    {
        return preparing;
    }

    public boolean isInitialized()
    {
        return queue != null;
    }

    public List<Audio> getQueue()
    {
        return queue;
    }

    public long duration()
    {
        return duration;
    }

    public long position()
    {
        return position;
    }

    public long seek(long position)
    {
        // Any value is accepted and returned unchanged, which lets callers check that a long
        // crosses intact.
        this.position = position;
        return position;
    }

    public Audio getCurrentAudio()
    {
        return current();
    }

    public int getCurrentAudioPos()
    {
        return queuePosition;
    }

    public String getArtistName()
    {
        // Each track getter checks current() for null before reading, so a service with no queue
        // answers null rather than throwing.
        return current() == null ? null : current().getArtistName();
    }

    public String getTrackName()
    {
        return current() == null ? null : current().getTrackName();
    }

    public String getAlbumName()
    {
        return current() == null ? null : current().getAlbumName();
    }

    public String getPath()
    {
        return current() == null ? null : current().getPath();
    }

    public String getAlbumCover()
    {
        return current() == null ? null : current().getAlbumCover();
    }

    public int getQueuePosition()
    {
        return queuePosition;
    }

    public int getShuffleMode()
    {
        return shuffleMode;
    }

    public int getRepeatMode()
    {
        return repeatMode;
    }

    public int getAudioSessionId()
    {
        return audioSessionId;
    }

    public int getBufferPercent()
    {
        return bufferPercent;
    }

    public long getBufferPosition()
    {
        return bufferPosition;
    }
}

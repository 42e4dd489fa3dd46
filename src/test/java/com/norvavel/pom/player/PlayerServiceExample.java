/*
 * Shows a client driving the player service across a simulated process boundary. It opens a
 * two-track queue at position 1, sets the shuffle and repeat modes, seeks, then prints what the
 * service reports back.
 */
package com.norvavel.pom.player;

import android.os.RemoteException;

import com.norvavel.pom.model.Audio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A client calling the player service as another process does. Run it with
 * mvn -B test -Dtest=PlayerServiceExample; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerServiceExample
{
    @Test
    public void run()
        throws RemoteException
    {
        RecordingPlayerService service = new RecordingPlayerService();
        IAudioPlayerService client = IAudioPlayerService.Stub.asInterface(new CrossProcessBinder(service));

        client.open(Arrays.asList(
                new Audio("Nina Vale", "Harbour Lights", "Low Tide", "/music/harbour.mp3", "/covers/low_tide.jpg"),
                new Audio("The Quiet Hours", "Paper Moon", "Night Bus", "/music/paper_moon.mp3", "/covers/night_bus.jpg")), 1);
        client.setShuffleMode(1);
        client.setRepeatMode(2);
        // The recording service stores the position and echoes it, so the printed result is 42000.
        long seekResult = client.seek(42000L);

        // getQueue returns tracks rebuilt from the reply Parcel. The track getters below answer
        // for the second track because the queue was opened at position 1.
        for(Audio audio : client.getQueue())
            System.out.println("queued: " + audio.getTrackName());
        System.out.println("current track: " + client.getTrackName());
        System.out.println("artist: " + client.getArtistName());
        System.out.println("album: " + client.getAlbumName());
        System.out.println("shuffle mode: " + client.getShuffleMode() + ", repeat mode: " + client.getRepeatMode());
        System.out.println("queue position: " + client.getQueuePosition());
        System.out.println("seek result: " + seekResult);
    }
}

/*
 * Checks the player service interface end to end. connect builds a fresh RecordingPlayerService,
 * wraps it in a CrossProcessBinder and asks Stub.asInterface for a client, so each call is written
 * by the Proxy, dispatched by the Stub and answered from the service's fields. Tests either call
 * the client and inspect the service's package-private fields, or set those fields and read them
 * back through the client. The default-implementation test depends on a static slot that lasts for
 * the whole run.
 */
package com.norvavel.pom.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.norvavel.pom.model.Audio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Every job is driven as a client in another process drives it: through the Proxy that
 * asInterface gives for a CrossProcessBinder, into Stub.onTransact, into the service and back.
 */
@RunWith(RobolectricTestRunner.class)
public class IAudioPlayerServiceTest
{
    private static final Audio FIRST = new Audio("Artist A", "Track A", "Album A", "/music/a.mp3", "/covers/a.jpg");
    private static final Audio SECOND = new Audio("Artist B", "Track B", "Album B", "/music/b.mp3", "/covers/b.jpg");

    private RecordingPlayerService service;
    private CrossProcessBinder binder;
    private IAudioPlayerService client;

    @Before
    public void connect()
    {
        service = new RecordingPlayerService();
        binder = new CrossProcessBinder(service);
        client = IAudioPlayerService.Stub.asInterface(binder);
    }

    private static void assertAudio(Audio expected, Audio actual)
    {
        // A track that crossed a Parcel is rebuilt by CREATOR, so it must be a different object
        // with equal fields; the same object would mean no parceling happened.
        assertNotSame(expected, actual);
        assertEquals(expected.getArtistName(), actual.getArtistName());
        assertEquals(expected.getTrackName(), actual.getTrackName());
        assertEquals(expected.getAlbumName(), actual.getAlbumName());
        assertEquals(expected.getPath(), actual.getPath());
        assertEquals(expected.getAlbumCover(), actual.getAlbumCover());
    }

    @Test
    public void asInterfaceGivesNullTheServiceItselfOrAProxy()
    {
        assertNull(IAudioPlayerService.Stub.asInterface(null));
        // A Stub registers itself as its own local interface, so asInterface on it returns it
        // directly instead of a Proxy.
        assertSame(service, IAudioPlayerService.Stub.asInterface(service));
        assertSame(service, service.asBinder());
        assertNotSame(service, client);
        assertSame(binder, client.asBinder());
    }

    @Test
    public void openFileAndOpenReachTheServiceWithEveryField() throws Exception
    {
        client.openFile(FIRST);
        assertEquals(1, service.queue.size());
        assertAudio(FIRST, service.queue.get(0));

        // Position 1 selects SECOND; the list itself is parceled and rebuilt, so the service
        // receives new Audio objects.
        client.open(Arrays.asList(FIRST, SECOND), 1);
        assertEquals(2, service.queue.size());
        assertAudio(FIRST, service.queue.get(0));
        assertAudio(SECOND, service.queue.get(1));
        assertEquals(1, service.queuePosition);
    }

    @Test
    public void playAfterCurrentQueuesAndCanPlayAfterCurrentAnswers() throws Exception
    {
        // The recording service answers false until a queue exists, so this call must come before
        // openFile.
        assertFalse(client.canPlayAfterCurrent(SECOND));
        client.openFile(FIRST);
        assertTrue(client.canPlayAfterCurrent(SECOND));

        client.playAfterCurrent(SECOND);
        assertAudio(SECOND, service.playNext);
    }

    @Test
    public void transportCallsReachTheService() throws Exception
    {
        client.play();
        assertTrue(service.playing);
        // Ninety billion is beyond the int range, so this checks that the long argument and the
        // long reply keep all 64 bits.
        assertEquals(90_000_000_000L, client.seek(90_000_000_000L));
        client.pause();
        assertFalse(service.playing);
        assertEquals(90_000_000_000L, service.position);
        client.play();
        // stop clears playing and also resets position to 0, unlike pause, which kept the 90
        // billion set by seek.
        client.stop();
        assertFalse(service.playing);
        assertEquals(0, service.position);

        // skip sets the position to 4, next adds one to give 5, and two prev calls take it to 3.
        client.skip(4);
        client.next();
        assertEquals(5, service.queuePosition);
        client.prev();
        client.prev();
        assertEquals(3, service.queuePosition);
    }

    @Test
    public void closeMiniPlayerHidesIt() throws Exception
    {
        assertTrue(client.getMiniplayerVisibility());
        client.closeMiniPlayer();
        assertFalse(client.getMiniplayerVisibility());
    }

    @Test
    public void modesAreSetAndReadBackAndRefreshReachesTheService() throws Exception
    {
        client.setShuffleMode(1);
        client.setRepeatMode(2);
        assertEquals(1, client.getShuffleMode());
        assertEquals(2, client.getRepeatMode());
        client.refresh();
        assertEquals(1, service.refreshCount);
    }

    @Test
    public void playerStateComesBackFromTheService() throws Exception
    {
        assertFalse(client.isInitialized());
        // Calling open on the service directly skips parceling; isInitialized turns true once a
        // queue is set.
        service.open(Arrays.asList(FIRST), 0);
        service.playing = true;
        service.preparing = true;
        service.duration = 7_000_000_000L;
        service.position = 6_000_000_000L;
        service.audioSessionId = 17;
        service.bufferPercent = 64;
        service.bufferPosition = 5_000_000_000L;

        assertTrue(client.isPlaying());
        assertTrue(client.isPreparing());
        assertTrue(client.isInitialized());
        assertEquals(7_000_000_000L, client.duration());
        assertEquals(6_000_000_000L, client.position());
        assertEquals(17, client.getAudioSessionId());
        assertEquals(64, client.getBufferPercent());
        assertEquals(5_000_000_000L, client.getBufferPosition());
    }

    @Test
    public void whatIsPlayingComesBackFromTheService() throws Exception
    {
        service.open(Arrays.asList(FIRST, SECOND), 1);

        List<Audio> queue = client.getQueue();
        assertEquals(2, queue.size());
        assertAudio(FIRST, queue.get(0));
        assertAudio(SECOND, queue.get(1));
        assertEquals(1, client.getQueuePosition());
        assertEquals(1, client.getCurrentAudioPos());
        assertAudio(SECOND, client.getCurrentAudio());
        assertEquals("Artist B", client.getArtistName());
        assertEquals("Track B", client.getTrackName());
        assertEquals("Album B", client.getAlbumName());
        assertEquals("/music/b.mp3", client.getPath());
        assertEquals("/covers/b.jpg", client.getAlbumCover());
    }

    @Test
    public void nullsCrossTheWireAsNull() throws Exception
    {
        client.open(Arrays.asList(FIRST), 0);
        // A null list crosses the wire as null and replaces the queue opened on the line before.
        client.open(null, 0);
        assertNull(service.queue);
        client.open(Arrays.asList(FIRST), 0);
        client.openFile(null);
        assertNull(service.queue);
        assertFalse(client.canPlayAfterCurrent(null));
        // playNext is set beforehand so that the null assertion proves playAfterCurrent(null)
        // overwrote it.
        service.playNext = FIRST;
        client.playAfterCurrent(null);
        assertNull(service.playNext);

        // With no queue, current() is null and every track getter answers null, which the Proxy
        // reads back as null.
        assertNull(client.getQueue());
        assertNull(client.getCurrentAudio());
        assertNull(client.getArtistName());
        assertNull(client.getTrackName());
        assertNull(client.getAlbumName());
        assertNull(client.getPath());
        assertNull(client.getAlbumCover());
    }

    @Test
    public void descriptorIsAnsweredAndAForeignTokenIsRefused() throws Exception
    {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The Stub answers INTERFACE_TRANSACTION itself with the descriptor string, without
        // reaching any service method.
        assertTrue(binder.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0));
        assertEquals(IAudioPlayerService.DESCRIPTOR, reply.readString());
        // getInterfaceDescriptor is looked up reflectively on the Proxy's class because the
        // interface type does not declare it.
        Method descriptor = client.getClass().getMethod("getInterfaceDescriptor");
        descriptor.setAccessible(true);
        assertEquals(IAudioPlayerService.DESCRIPTOR, descriptor.invoke(client));

        Parcel foreign = Parcel.obtain();
        // The request is built as the Proxy builds an openFile call, with a 1 marking a non-null
        // track followed by its fields, but under another interface's token.
        foreign.writeInterfaceToken("com.example.OtherService");
        foreign.writeInt(1);
        FIRST.writeToParcel(foreign, 0);
        Parcel refusal = Parcel.obtain();
        binder.transact(IAudioPlayerService.Stub.TRANSACTION_openFile, foreign, refusal, 0);
        // The Stub's interface check rejects the token, and the refusal is expected in the reply
        // as a SecurityException. openFile never runs, so the queue stays null.
        assertThrows(SecurityException.class, refusal::readException);
        assertNull(service.queue);
    }

    /**
     * The only test that sets the default implementation: the slot is static and set once per run.
     */
    @Test
    public void unhandledCodesFallBackToTheDefaultImplementation() throws Exception
    {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(IAudioPlayerService.DESCRIPTOR);
        // One past the last transaction code is unknown to the Stub, so transact reports it as not
        // handled.
        assertFalse(binder.transact(IAudioPlayerService.Stub.TRANSACTION_getBufferPosition + 1, data, Parcel.obtain(), 0));

        assertFalse(IAudioPlayerService.Stub.setDefaultImpl(null));
        assertNull(IAudioPlayerService.Stub.getDefaultImpl());
        service.open(Arrays.asList(FIRST), 0);
        service.bufferPosition = 3_000_000_000L;
        assertTrue(IAudioPlayerService.Stub.setDefaultImpl(service));
        assertSame(service, IAudioPlayerService.Stub.getDefaultImpl());
        // Once the slot holds an implementation, a second set throws instead of replacing it.
        assertThrows(IllegalStateException.class,
                () -> IAudioPlayerService.Stub.setDefaultImpl(new IAudioPlayerService.Default()));

        // A plain Binder has no local interface, so asInterface returns a Proxy whose transactions
        // go unhandled. The Proxy then calls the default implementation, which answers from the
        // service directly.
        IAudioPlayerService oldPeer = IAudioPlayerService.Stub.asInterface(new Binder());
        assertEquals("Track A", oldPeer.getTrackName());
        assertEquals(3_000_000_000L, oldPeer.getBufferPosition());
        // Because the fallback calls the service in the same process, the very same FIRST object
        // comes back, not a parceled copy.
        assertSame(FIRST, oldPeer.getCurrentAudio());
        oldPeer.setRepeatMode(3);
        assertEquals(3, service.repeatMode);
    }

    @Test
    public void defaultDoesNothingAndAnswersFalseZeroOrNull() throws Exception
    {
        // Default implements every method as a no-op returning false, zero or null, including
        // asBinder.
        IAudioPlayerService fallback = new IAudioPlayerService.Default();
        fallback.open(Arrays.asList(FIRST), 0);
        fallback.play();
        assertFalse(fallback.isPlaying());
        assertFalse(fallback.canPlayAfterCurrent(FIRST));
        assertEquals(0L, fallback.seek(5L));
        assertEquals(0, fallback.getQueuePosition());
        assertNull(fallback.getQueue());
        assertNull(fallback.getCurrentAudio());
        assertNull(fallback.getTrackName());
        assertNull(fallback.asBinder());
    }
}

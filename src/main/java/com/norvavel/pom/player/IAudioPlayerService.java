/*
 * Declares the contract for controlling audio playback in another process over Android Binder,
 * together with the classes that carry each call across. A caller gets an instance from
 * Stub.asInterface. In the same process that is the service object itself. Otherwise it is a Proxy
 * that packs each call into a Parcel, marked with DESCRIPTOR and a numeric transaction code. On
 * the service side, Stub.onTransact switches on that code, checks the token, unpacks the arguments
 * in the same order they were written, calls the concrete implementation, and writes a
 * no-exception header followed by any result. Both sides must agree on the codes and on the field
 * order of each call, and a Proxy whose transaction goes unhandled can fall back to a process-wide
 * default registered once through setDefaultImpl.
 */
package com.norvavel.pom.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.norvavel.pom.model.Audio;

import java.util.List;

/**
 * Every method declares RemoteException because a call made through Proxy crosses into another
 * process and can fail in transit. A caller holding the object from asInterface cannot tell
 * whether it is local or remote, so it has to handle the exception in either case.
 */
public interface IAudioPlayerService extends IInterface
{
    /**
     * Interface token used three ways: Proxy writes it at the head of every request, onTransact
     * rejects any request whose token differs through enforceInterface, and attachInterface and
     * queryLocalInterface use it as the key for the in-process lookup. If it changes on one side
     * only, every call fails that check.
     */
    String DESCRIPTOR = "com.norvavel.pom.player.IAudioPlayerService";

    /**
     * The Audio argument may be null. Across processes it travels as an int presence flag,
     * followed by the object's own parcel contents when the flag is nonzero.
     */
    void openFile(Audio audio)
            throws RemoteException;
    /**
     * The queue goes on the wire as a typed list and then position as an int, and onTransact reads
     * them back in that same order.
     */
    void open(List<Audio> queue, int position)
            throws RemoteException;
    void playAfterCurrent(Audio audio)
            throws RemoteException;
    /**
     * Across processes the answer comes back as an int that the proxy turns back into a boolean.
     */
    boolean canPlayAfterCurrent(Audio audio)
            throws RemoteException;
    /**
     * The position is passed through as a raw int, and this layer does no bounds check against the
     * queue size.
     */
    void skip(int position)
            throws RemoteException;
    void stop()
            throws RemoteException;
    void pause()
            throws RemoteException;
    void play()
            throws RemoteException;
    void prev()
            throws RemoteException;
    void next()
            throws RemoteException;
    void closeMiniPlayer()
            throws RemoteException;
    boolean getMiniplayerVisibility()
            throws RemoteException;
    /**
     * The mode is marshaled as a plain int. Nothing in this file limits its range, so any value
     * reaches the implementation.
     */
    void setShuffleMode(int mode)
            throws RemoteException;
    void setRepeatMode(int mode)
            throws RemoteException;
    void refresh()
            throws RemoteException;
    boolean isPlaying()
            throws RemoteException;
    boolean isPreparing()
            throws RemoteException;
    boolean isInitialized()
            throws RemoteException;
    /**
     * Through a Proxy the list is rebuilt from the reply parcel. An in-process caller instead gets
     * whatever object the implementation returns.
     */
    List<Audio> getQueue()
            throws RemoteException;
    /**
     * Carried as a 64-bit long in the reply; the time unit is set by the implementation, not by
     * this layer.
     */
    long duration()
            throws RemoteException;
    long position()
            throws RemoteException;
    /**
     * Sends a long target and receives a long back. The returned value is whatever the
     * implementation's seek returns, not an echo of the argument.
     */
    long seek(long position)
            throws RemoteException;
    /**
     * May come back null, because the reply carries a 0 flag in place of the object.
     */
    Audio getCurrentAudio()
            throws RemoteException;
    int getCurrentAudioPos()
            throws RemoteException;
    /**
     * Each string getter may return null. writeString and readString carry null across unchanged.
     */
    String getArtistName()
            throws RemoteException;
    String getTrackName()
            throws RemoteException;
    String getAlbumName()
            throws RemoteException;
    String getPath()
            throws RemoteException;
    String getAlbumCover()
            throws RemoteException;
    int getQueuePosition()
            throws RemoteException;
    int getShuffleMode()
            throws RemoteException;
    int getRepeatMode()
            throws RemoteException;
    int getAudioSessionId()
            throws RemoteException;
    int getBufferPercent()
            throws RemoteException;
    long getBufferPosition()
            throws RemoteException;

    /**
     * Service-side base class. A concrete service extends it and supplies the interface methods,
     * which onTransact invokes once it has decoded a request. It stays abstract because it
     * implements none of the IAudioPlayerService operations itself.
     */
    public abstract static class Stub extends Binder implements IAudioPlayerService
    {
        /**
         * Transaction codes name the method on the wire: Proxy sends one and onTransact dispatches
         * on it. They must be distinct and identical on both sides. A client built with different
         * values would reach the wrong method or decode the reply with the wrong layout.
         */
        static final int TRANSACTION_openFile = 1;
        static final int TRANSACTION_open = 2;
        static final int TRANSACTION_playAfterCurrent = 3;
        static final int TRANSACTION_canPlayAfterCurrent = 4;
        static final int TRANSACTION_skip = 5;
        static final int TRANSACTION_stop = 6;
        static final int TRANSACTION_pause = 7;
        static final int TRANSACTION_play = 8;
        static final int TRANSACTION_prev = 9;
        static final int TRANSACTION_next = 10;
        static final int TRANSACTION_closeMiniPlayer = 11;
        static final int TRANSACTION_getMiniplayerVisibility = 12;
        static final int TRANSACTION_setShuffleMode = 13;
        static final int TRANSACTION_setRepeatMode = 14;
        static final int TRANSACTION_refresh = 15;
        static final int TRANSACTION_isPlaying = 16;
        static final int TRANSACTION_isPreparing = 17;
        static final int TRANSACTION_isInitialized = 18;
        static final int TRANSACTION_getQueue = 19;
        static final int TRANSACTION_duration = 20;
        static final int TRANSACTION_position = 21;
        static final int TRANSACTION_seek = 22;
        static final int TRANSACTION_getCurrentAudio = 23;
        static final int TRANSACTION_getCurrentAudioPos = 24;
        static final int TRANSACTION_getArtistName = 25;
        static final int TRANSACTION_getTrackName = 26;
        static final int TRANSACTION_getAlbumName = 27;
        static final int TRANSACTION_getPath = 28;
        static final int TRANSACTION_getAlbumCover = 29;
        static final int TRANSACTION_getQueuePosition = 30;
        static final int TRANSACTION_getShuffleMode = 31;
        static final int TRANSACTION_getRepeatMode = 32;
        static final int TRANSACTION_getAudioSessionId = 33;
        static final int TRANSACTION_getBufferPercent = 34;
        static final int TRANSACTION_getBufferPosition = 35;

        /**
         * attachInterface stores this object with DESCRIPTOR, which lets queryLocalInterface in
         * asInterface find it when client and service share a process.
         */
        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw IBinder into this interface, with three outcomes. A null binder gives null.
         * A binder that answers queryLocalInterface with an IAudioPlayerService is returned as is,
         * so calls become direct Java calls with no parceling. Anything else is wrapped in a new
         * Proxy that marshals each call.
         */
        public static IAudioPlayerService asInterface(IBinder obj)
        {
            if(obj == null)
                return null;
            // In the client's own process this returns the object registered by the Stub
            // constructor. For a binder from another process it yields no local object, which
            // sends control to the Proxy branch.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also covers a local interface registered under the same
            // descriptor that is not of this type; such a binder is wrapped in a Proxy rather than
            // cast.
            if(iin != null && (iin instanceof IAudioPlayerService))
                return (IAudioPlayerService)iin;
            else
                return new Proxy(obj);
        }

        /**
         * The stub is itself the Binder, so returning this lets the system route incoming
         * transactions back to onTransact on this same object.
         */
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Runs on the service side for each incoming call. For each method code it checks the
         * interface token, reads the arguments in exactly the order the matching Proxy method
         * wrote them, calls the implementation, and writes writeNoException before any return
         * value, so the client's readException finds the header first. Returning true tells Binder
         * the code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            switch(code)
            {
            // INTERFACE_TRANSACTION is the platform's descriptor query. It needs no token check
            // and answers with DESCRIPTOR alone.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;

            case TRANSACTION_openFile:
                // enforceInterface throws SecurityException when the request's token is not
                // DESCRIPTOR, so a parcel meant for another interface is never read as openFile
                // arguments.
                data.enforceInterface(DESCRIPTOR);
                Audio audio = null;
                // Presence flag: Proxy writes 0 for a null Audio, or 1 followed by the object's
                // fields. A null argument therefore reaches openFile as null, and a nonzero flag
                // means Audio.CREATOR must consume the object's fields next.
                if(0 != data.readInt())
                    audio = Audio.CREATOR.createFromParcel(data);
                openFile(audio);
                reply.writeNoException();
                return true;

            case TRANSACTION_open:
                data.enforceInterface(DESCRIPTOR);
                // Mirrors Proxy.open: the typed list first, then the int position. Swapping the
                // order on either side would read list bytes as the position, or the reverse.
                List<Audio> queue = data.createTypedArrayList(Audio.CREATOR);
                int position = data.readInt();
                open(queue, position);
                reply.writeNoException();
                return true;

            case TRANSACTION_playAfterCurrent:
                data.enforceInterface(DESCRIPTOR);
                Audio nextAudio = null;
                if(0 != data.readInt())
                    nextAudio = Audio.CREATOR.createFromParcel(data);
                // The decoded Audio, or null when the flag was 0, goes straight to the
                // implementation; no further checks happen here.
                playAfterCurrent(nextAudio);
                reply.writeNoException();
                return true;

            case TRANSACTION_canPlayAfterCurrent:
                data.enforceInterface(DESCRIPTOR);
                Audio candidate = null;
                if(0 != data.readInt())
                    candidate = Audio.CREATOR.createFromParcel(data);
                // The boolean is sent as int 1 or 0 after the exception header, and Proxy decodes
                // any nonzero value as true.
                boolean canPlay = canPlayAfterCurrent(candidate);
                reply.writeNoException();
                reply.writeInt(canPlay ? 1 : 0);
                return true;

            case TRANSACTION_skip:
                data.enforceInterface(DESCRIPTOR);
                // Read as an int to match Proxy.skip's writeInt. The value goes to skip unchanged.
                int skipPosition = data.readInt();
                skip(skipPosition);
                reply.writeNoException();
                return true;

            case TRANSACTION_stop:
                data.enforceInterface(DESCRIPTOR);
                // Commands that take no arguments need only the token check, and their reply holds
                // just the success header.
                stop();
                reply.writeNoException();
                return true;

            case TRANSACTION_pause:
                data.enforceInterface(DESCRIPTOR);
                pause();
                reply.writeNoException();
                return true;

            case TRANSACTION_play:
                data.enforceInterface(DESCRIPTOR);
                play();
                reply.writeNoException();
                return true;

            case TRANSACTION_prev:
                data.enforceInterface(DESCRIPTOR);
                prev();
                reply.writeNoException();
                return true;

            case TRANSACTION_next:
                data.enforceInterface(DESCRIPTOR);
                next();
                reply.writeNoException();
                return true;

            case TRANSACTION_closeMiniPlayer:
                data.enforceInterface(DESCRIPTOR);
                closeMiniPlayer();
                reply.writeNoException();
                return true;

            case TRANSACTION_getMiniplayerVisibility:
                data.enforceInterface(DESCRIPTOR);
                boolean visible = getMiniplayerVisibility();
                reply.writeNoException();
                reply.writeInt(visible ? 1 : 0);
                return true;

            case TRANSACTION_setShuffleMode:
                data.enforceInterface(DESCRIPTOR);
                // No check on the mode value happens in this layer, so an out-of-range int reaches
                // setShuffleMode as sent.
                int shuffle = data.readInt();
                setShuffleMode(shuffle);
                reply.writeNoException();
                return true;

            case TRANSACTION_setRepeatMode:
                data.enforceInterface(DESCRIPTOR);
                int repeat = data.readInt();
                setRepeatMode(repeat);
                reply.writeNoException();
                return true;

            case TRANSACTION_refresh:
                data.enforceInterface(DESCRIPTOR);
                refresh();
                reply.writeNoException();
                return true;

            case TRANSACTION_isPlaying:
                data.enforceInterface(DESCRIPTOR);
                // A reply carrying a boolean uses the same two-step layout: header first, then 1
                // or 0. Proxy reads them in that order.
                boolean playing = isPlaying();
                reply.writeNoException();
                reply.writeInt(playing ? 1 : 0);
                return true;

            case TRANSACTION_isPreparing:
                data.enforceInterface(DESCRIPTOR);
                boolean preparing = isPreparing();
                reply.writeNoException();
                reply.writeInt(preparing ? 1 : 0);
                return true;

            case TRANSACTION_isInitialized:
                data.enforceInterface(DESCRIPTOR);
                boolean initialized = isInitialized();
                reply.writeNoException();
                reply.writeInt(initialized ? 1 : 0);
                return true;

            case TRANSACTION_getQueue:
                data.enforceInterface(DESCRIPTOR);
                List<Audio> list = getQueue();
                reply.writeNoException();
                // writeTypedList writes the list's size followed by its elements, and
                // Proxy.getQueue rebuilds it with createTypedArrayList in the same order.
                reply.writeTypedList(list);
                return true;

            case TRANSACTION_duration:
                data.enforceInterface(DESCRIPTOR);
                long durationValue = duration();
                reply.writeNoException();
                // Written with writeLong, so the proxy must read exactly one long after the
                // header. Reading an int here would misalign the reply.
                reply.writeLong(durationValue);
                return true;

            case TRANSACTION_position:
                data.enforceInterface(DESCRIPTOR);
                long positionValue = position();
                reply.writeNoException();
                reply.writeLong(positionValue);
                return true;

            case TRANSACTION_seek:
                data.enforceInterface(DESCRIPTOR);
                // The target is read as a long to match Proxy.seek's writeLong. Using readInt
                // would take only part of the eight bytes the proxy sent.
                long seekTarget = data.readLong();
                long seekResult = seek(seekTarget);
                reply.writeNoException();
                // The reply carries seek's own return value, which the proxy passes back to its
                // caller.
                reply.writeLong(seekResult);
                return true;

            case TRANSACTION_getCurrentAudio:
                data.enforceInterface(DESCRIPTOR);
                Audio currentAudio = getCurrentAudio();
                reply.writeNoException();
                // A null result is encoded as a single 0 int so the proxy can rebuild null. A
                // non-null result gets a 1 flag followed by the object.
                if(currentAudio != null)
                {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value. The
                    // request side writes its Audio arguments with flag 0.
                    currentAudio.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    // Returning here keeps the null-case writeInt(0) below from being appended
                    // after a real object.
                    return true;
                }
                reply.writeInt(0);
                return true;

            case TRANSACTION_getCurrentAudioPos:
                data.enforceInterface(DESCRIPTOR);
                int currentAudioPos = getCurrentAudioPos();
                reply.writeNoException();
                reply.writeInt(currentAudioPos);
                return true;

            case TRANSACTION_getArtistName:
                data.enforceInterface(DESCRIPTOR);
                String artistName = getArtistName();
                reply.writeNoException();
                // A null name is written as a null string and arrives as null at the proxy.
                reply.writeString(artistName);
                return true;

            case TRANSACTION_getTrackName:
                data.enforceInterface(DESCRIPTOR);
                String trackName = getTrackName();
                reply.writeNoException();
                reply.writeString(trackName);
                return true;

            case TRANSACTION_getAlbumName:
                data.enforceInterface(DESCRIPTOR);
                String albumName = getAlbumName();
                reply.writeNoException();
                reply.writeString(albumName);
                return true;

            case TRANSACTION_getPath:
                data.enforceInterface(DESCRIPTOR);
                String path = getPath();
                reply.writeNoException();
                reply.writeString(path);
                return true;

            case TRANSACTION_getAlbumCover:
                data.enforceInterface(DESCRIPTOR);
                String albumCover = getAlbumCover();
                reply.writeNoException();
                reply.writeString(albumCover);
                return true;

            case TRANSACTION_getQueuePosition:
                data.enforceInterface(DESCRIPTOR);
                int queuePosition = getQueuePosition();
                reply.writeNoException();
                reply.writeInt(queuePosition);
                return true;

            case TRANSACTION_getShuffleMode:
                data.enforceInterface(DESCRIPTOR);
                int shuffleMode = getShuffleMode();
                reply.writeNoException();
                reply.writeInt(shuffleMode);
                return true;

            case TRANSACTION_getRepeatMode:
                data.enforceInterface(DESCRIPTOR);
                int repeatMode = getRepeatMode();
                reply.writeNoException();
                reply.writeInt(repeatMode);
                return true;

            case TRANSACTION_getAudioSessionId:
                data.enforceInterface(DESCRIPTOR);
                int audioSessionId = getAudioSessionId();
                reply.writeNoException();
                reply.writeInt(audioSessionId);
                // A plain int passed through as the implementation reported it; this layer never
                // interprets it.
                return true;

            case TRANSACTION_getBufferPercent:
                data.enforceInterface(DESCRIPTOR);
                int bufferPercent = getBufferPercent();
                reply.writeNoException();
                reply.writeInt(bufferPercent);
                // This layer does not clamp the value to 0–100 or any other range.
                return true;

            case TRANSACTION_getBufferPosition:
                data.enforceInterface(DESCRIPTOR);
                long bufferPosition = getBufferPosition();
                reply.writeNoException();
                reply.writeLong(bufferPosition);
                return true;

            // Any code not listed above falls through to Binder's own onTransact, which deals with
            // the platform's built-in transactions and the rest.
            default:
                break;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper around a remote IBinder. Each method turns its call into a blocking
         * transaction and decodes the reply. Instances come only from Stub.asInterface.
         */
        private static class Proxy implements IAudioPlayerService
        {
            /**
             * The remote binder that receives every transaction. It is set once in the constructor
             * and never replaced.
             */
            private IBinder mRemote;
            /**
             * Fallback shared by all Proxy instances in the process. It is set through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static IAudioPlayerService sDefaultImpl;

            Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder rather than this, so the caller gets the
             * underlying binder itself.
             */
            public IBinder asBinder()
            {
                return mRemote;
            }

            /**
             * The same token each request carries in its header.
             */
            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            /**
             * Steps shared by every Proxy method. It obtains two pooled parcels and writes the
             * token, then the arguments. It calls transact with flags 0, a blocking call that
             * waits for the reply. Then it reads the exception header and any result. The parcels
             * are recycled in finally on every path, including the early fallback return and any
             * thrown exception.
             */
            public void openFile(Audio audio)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    // The token must come first because enforceInterface on the far side reads it
                    // before any argument.
                    data.writeInterfaceToken(DESCRIPTOR);
                    if(audio != null)
                    {
                        data.writeInt(1);
                        audio.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    // transact returns false when the remote did not handle the code. Only then,
                    // and only if a default implementation is registered, is the call served
                    // locally instead.
                    boolean _status = mRemote.transact(TRANSACTION_openFile, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        // The fallback receives the original arguments, not the parcel, so it is
                        // an ordinary local call. The early return skips readException on a reply
                        // that holds nothing.
                        Stub.getDefaultImpl().openFile(audio);
                        return;
                    }
                    // Rethrows on this side any exception the service reported in its reply
                    // header. On success it consumes the header, so any result is read next.
                    reply.readException();
                }
                finally
                {
                    // Recycling returns both parcels to the pool, and they must not be used
                    // afterwards. That is why methods that return a value copy it into a local
                    // inside the try.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void open(List<Audio> queue, int position)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes the count and then the elements. The order, list then
                    // int, must match the open case in onTransact.
                    data.writeTypedList(queue);
                    data.writeInt(position);
                    boolean _status = mRemote.transact(TRANSACTION_open, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().open(queue, position);
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void playAfterCurrent(Audio audio)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if(audio != null)
                    {
                        data.writeInt(1);
                        audio.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_playAfterCurrent, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().playAfterCurrent(audio);
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean canPlayAfterCurrent(Audio audio)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Declared outside the try so it can be returned after finally has recycled the
                // reply.
                boolean _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if(audio != null)
                    {
                        data.writeInt(1);
                        audio.writeToParcel(data, 0);
                    } else
                    {
                        data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(TRANSACTION_canPlayAfterCurrent, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        // The fallback's answer is returned directly. The reply parcel is never
                        // read, though finally still recycles it.
                        return Stub.getDefaultImpl().canPlayAfterCurrent(audio);
                    }
                    reply.readException();
                    // Any nonzero int decodes as true, and the stub writes exactly 1 or 0.
                    _result = reply.readInt() != 0;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public void skip(int position)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int goes across as given, with no range check on either side of this
                    // layer.
                    data.writeInt(position);
                    boolean _status = mRemote.transact(TRANSACTION_skip, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().skip(position);
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void stop()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A command with no arguments sends only the token. The reply is read just for
                    // its exception header.
                    boolean _status = mRemote.transact(TRANSACTION_stop, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().stop();
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void pause()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_pause, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().pause();
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void play()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_play, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().play();
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void prev()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_prev, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().prev();
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void next()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_next, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().next();
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void closeMiniPlayer()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_closeMiniPlayer, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().closeMiniPlayer();
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean getMiniplayerVisibility()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getMiniplayerVisibility, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        // Same boolean decoding as canPlayAfterCurrent, but without a presence
                        // flag, since no object is involved.
                        return Stub.getDefaultImpl().getMiniplayerVisibility();
                    }
                    reply.readException();
                    _result = reply.readInt() != 0;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public void setShuffleMode(int mode)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The mode is written as an int right after the token, which is where
                    // onTransact's readInt expects it.
                    data.writeInt(mode);
                    boolean _status = mRemote.transact(TRANSACTION_setShuffleMode, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().setShuffleMode(mode);
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void setRepeatMode(int mode)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    boolean _status = mRemote.transact(TRANSACTION_setRepeatMode, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().setRepeatMode(mode);
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void refresh()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_refresh, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        Stub.getDefaultImpl().refresh();
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isPlaying()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_isPlaying, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().isPlaying();
                    }
                    reply.readException();
                    // Reading the result must come after readException, because the stub puts the
                    // header in front of the value.
                    _result = reply.readInt() != 0;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public boolean isPreparing()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_isPreparing, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().isPreparing();
                    }
                    reply.readException();
                    _result = reply.readInt() != 0;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public boolean isInitialized()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_isInitialized, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().isInitialized();
                    }
                    reply.readException();
                    _result = reply.readInt() != 0;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public List<Audio> getQueue()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<Audio> _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getQueue, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getQueue();
                    }
                    reply.readException();
                    // Rebuilds the list from the reply using Audio.CREATOR for each element, in
                    // the order the stub wrote them.
                    _result = reply.createTypedArrayList(Audio.CREATOR);
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public long duration()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_duration, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().duration();
                    }
                    reply.readException();
                    // Read with readLong because the stub wrote the value with writeLong, and
                    // nothing else follows it in the reply.
                    _result = reply.readLong();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public long position()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_position, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().position();
                    }
                    reply.readException();
                    _result = reply.readLong();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public long seek(long position)
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The requested target is sent as a long, matching the readLong in
                    // onTransact's seek case.
                    data.writeLong(position);
                    boolean _status = mRemote.transact(TRANSACTION_seek, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().seek(position);
                    }
                    reply.readException();
                    // The value returned is the one the service's seek produced, which need not
                    // equal the requested target.
                    _result = reply.readLong();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public Audio getCurrentAudio()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Audio _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getCurrentAudio, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getCurrentAudio();
                    }
                    reply.readException();
                    // Mirrors the stub's presence flag: 0 gives null, otherwise Audio.CREATOR
                    // reads the object's fields from the reply.
                    if(0 != reply.readInt())
                        _result = Audio.CREATOR.createFromParcel(reply);
                    else
                        _result = null;
                } finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public int getCurrentAudioPos()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getCurrentAudioPos, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getCurrentAudioPos();
                    }
                    reply.readException();
                    // A plain int read straight after the header. This layer gives no special
                    // meaning to negative values.
                    _result = reply.readInt();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public String getArtistName()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getArtistName, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getArtistName();
                    }
                    reply.readException();
                    // readString yields null if the service sent null, so callers of any name
                    // getter must expect null.
                    _result = reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public String getTrackName()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getTrackName, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getTrackName();
                    }
                    reply.readException();
                    _result = reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public String getAlbumName()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getAlbumName, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getAlbumName();
                    }
                    reply.readException();
                    _result = reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public String getPath()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getPath, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getPath();
                    }
                    reply.readException();
                    _result = reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public String getAlbumCover()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getAlbumCover, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getAlbumCover();
                    }
                    reply.readException();
                    // Whatever string the service returned for the cover is passed through
                    // unchanged.
                    _result = reply.readString();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public int getQueuePosition()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getQueuePosition, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getQueuePosition();
                    }
                    reply.readException();
                    _result = reply.readInt();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public int getShuffleMode()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getShuffleMode, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getShuffleMode();
                    }
                    reply.readException();
                    _result = reply.readInt();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public int getRepeatMode()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getRepeatMode, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getRepeatMode();
                    }
                    reply.readException();
                    _result = reply.readInt();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public int getAudioSessionId()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getAudioSessionId, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getAudioSessionId();
                    }
                    reply.readException();
                    _result = reply.readInt();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public int getBufferPercent()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getBufferPercent, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getBufferPercent();
                    }
                    reply.readException();
                    // The int arrives exactly as the stub wrote it, with no clamping here.
                    _result = reply.readInt();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            public long getBufferPosition()
                throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long _result;
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(TRANSACTION_getBufferPosition, data, reply, 0);
                    if(!_status && Stub.getDefaultImpl() != null)
                    {
                        return Stub.getDefaultImpl().getBufferPosition();
                    }
                    reply.readException();
                    // readLong pairs with the stub's writeLong for this code. A mismatch in either
                    // direction corrupts the value.
                    _result = reply.readLong();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }


        /**
         * Returns the fallback registered through setDefaultImpl, or null if none has been set.
         * Proxy checks for null before using it.
         */
        public static IAudioPlayerService getDefaultImpl()
        {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Registers the process-wide fallback only once. With nothing set, passing A stores A and
         * returns true. Passing null stores nothing and returns false, so a later non-null call
         * can still register. Once A is set, any further call, even with null, throws
         * IllegalStateException.
         */
        public static boolean setDefaultImpl(IAudioPlayerService impl)
        {
            if(Stub.Proxy.sDefaultImpl == null)
            {
                if(impl != null)
                {
                    Stub.Proxy.sDefaultImpl = impl;
                    return true;
                }
            } else
            {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }
    }

    /**
     * Implementation with no behavior: commands do nothing, boolean queries return false, numeric
     * ones return 0 and object ones return null. If an instance is passed to setDefaultImpl, Proxy
     * calls whose code the remote does not handle get these values.
     */
    public static class Default implements IAudioPlayerService
    {

        public void openFile(Audio audio)
                throws RemoteException
        {
        }

        public void open(List<Audio> queue, int position)
                throws RemoteException
        {
        }

        public void playAfterCurrent(Audio audio)
                throws RemoteException
        {
        }

        public boolean canPlayAfterCurrent(Audio audio)
                throws RemoteException
        {
            // A caller on this fallback therefore sees every candidate as unable to be queued
            // after the current item.
            return false;
        }

        public void skip(int position)
                throws RemoteException
        {
        }

        public void stop()
                throws RemoteException
        {
        }

        public void pause()
                throws RemoteException
        {
        }

        public void play()
                throws RemoteException
        {
        }

        public void prev()
                throws RemoteException
        {
        }

        public void next()
                throws RemoteException
        {
        }

        public void closeMiniPlayer()
                throws RemoteException
        {
        }

        public boolean getMiniplayerVisibility()
                throws RemoteException
        {
            return false;
        }

        public void setShuffleMode(int mode)
                throws RemoteException
        {
        }

        public void setRepeatMode(int mode)
                throws RemoteException
        {
        }

        public void refresh()
                throws RemoteException
        {
        }

        public boolean isPlaying()
                throws RemoteException
        {
            return false;
        }

        public boolean isPreparing()
                throws RemoteException
        {
            return false;
        }

        public boolean isInitialized()
                throws RemoteException
        {
            return false;
        }

        public List<Audio> getQueue()
                throws RemoteException
        {
            // Returns null rather than an empty list, so callers that may land on this fallback
            // must check for null before iterating.
            return null;
        }

        public long duration()
                throws RemoteException
        {
            return 0L;
        }

        public long position()
                throws RemoteException
        {
            return 0L;
        }

        public long seek(long position)
                throws RemoteException
        {
            // Returns 0 whatever position was requested, and no seek takes place.
            return 0L;
        }

        public Audio getCurrentAudio()
                throws RemoteException
        {
            // No current item is reported; the same null a remote service signals with a 0 flag.
            return null;
        }

        public int getCurrentAudioPos()
                throws RemoteException
        {
            return 0;
        }

        public String getArtistName()
                throws RemoteException
        {
            return null;
        }

        public String getTrackName()
                throws RemoteException
        {
            return null;
        }

        public String getAlbumName()
                throws RemoteException
        {
            return null;
        }

        public String getPath()
                throws RemoteException
        {
            return null;
        }

        public String getAlbumCover()
                throws RemoteException
        {
            return null;
        }

        public int getQueuePosition()
                throws RemoteException
        {
            return 0;
        }

        public int getShuffleMode()
                throws RemoteException
        {
            return 0;
        }

        public int getRepeatMode()
                throws RemoteException
        {
            return 0;
        }

        public int getAudioSessionId()
                throws RemoteException
        {
            return 0;
        }

        public int getBufferPercent()
                throws RemoteException
        {
            return 0;
        }

        public long getBufferPosition()
                throws RemoteException
        {
            return 0L;
        }

        public IBinder asBinder()
        {
            // Nothing backs this object with a Binder, so code that asks it for one gets null.
            return null;
        }
    }

}

package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IMediaPlayer (a native video decoder that Maven Central does not serve):
 * the player handle and the listener types the Polyv views use.
 */
public interface IMediaPlayer {

    /**
     * Only listener types exist here; ijkplayer's IMediaPlayer also declares playback methods such
     * as start and pause.
     */
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}

package tv.danmaku.ijk.media.player.misc;

/**
 * Stand-in for ijkplayer's track description; the stand-in player has no tracks.
 */
public interface ITrackInfo {
}

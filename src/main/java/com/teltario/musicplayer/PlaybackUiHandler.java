/*
 * Updates MainActivity's mini player from messages. Message 1 sets the play button drawable and
 * picks a cover placeholder that matches the activity's theme name. It then loads the current
 * track's cover and shows its title and artist. The track is read from AudioService's static
 * playList at currentIndex, so that position must hold a valid entry before message 1 is sent;
 * message 0 does nothing.
 */
package com.teltario.musicplayer;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.teltario.music.player.zenfone.R;
import com.teltario.musicplayer.service.AudioService;
import com.teltario.musicplayer.util.AlbumArtUris;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

class PlaybackUiHandler extends Handler {
    final MainActivity activity;
    PlaybackUiHandler(MainActivity ui) {
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // messages run there and may touch views only when that is the UI thread.
        super();
        activity = ui;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                break;
            case 1:
                activity.playButton.setBackgroundResource(R.drawable.icon_play_pause_small);
                GenericDraweeHierarchy hierarchy = activity.albumArt.getHierarchy();
                // A theme name other than the six listed leaves the placeholder the hierarchy
                // already had; themeName must not be null, or equals throws.
                if(activity.themeName.equals("themeDefault")) {
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default);
                } else if(activity.themeName.equals("themeBlue")) {
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_blue);
                } else if(activity.themeName.equals("themeGreen")) {
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_green);
                } else if(activity.themeName.equals("themeOrange")) {
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_orange);
                } else if(activity.themeName.equals("themeRed")) {
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_red);
                } else if(activity.themeName.equals("themeDarkblue")) {
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_darkblue);
                }

                // Media-store tracks get their cover from the album-art content URI with the album
                // id appended; for example, album id 42 gives that base URI plus "/42". getAlbumId
                // must hold a decimal number, or parseLong throws NumberFormatException.
                if("SrcFromSysDb".equals(AudioService.playList.get(AudioService.currentIndex).getSource())){
                    Uri albumArtUri = ContentUris.withAppendedId(AlbumArtUris.albumArtUri,
                                Long.parseLong(AudioService.playList.get(AudioService.currentIndex).getAlbumId()));
                    activity.albumArt.setImageURI(albumArtUri);

                }else{
                    String albumArUrl = AudioService.playList.get(AudioService.currentIndex).getCoverPath();
                    // A null or empty cover path skips setImageURI, so the view keeps whatever
                    // image it already shows.
                    if(!TextUtils.isEmpty(albumArUrl)){
                        activity.albumArt.setImageURI(Uri.parse(albumArUrl));
                    }
                }
                // Title and artist are read from the same list position as the cover, so the text
                // and image describe one track.
                activity.smallTitle.setText(AudioService.playList.get(AudioService.currentIndex).getTitle());
                activity.smallSinger.setText(AudioService.playList.get(AudioService.currentIndex).getArtist());
                break;
        }
    }
}

package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cc.seltavik.com.chefchili.utils.AppUtils;

/**
 * Pages through the photos and videos of a post: first the media picked on this device (names
 * and content uris), then media already uploaded (names and addresses). A photo is shown as an
 * image; a video plays when its page is tapped (or at once with auto-play). With deleting on,
 * each page has a delete button that reports the page's position and uri to the listener.
 */
public class MediaItemAdapter extends PagerAdapter {

    /** Endings and path parts that mark a media name as a video. */
    private static final String[] VIDEO_MARKS = {".mp4", "video/media", "document/video", "camera/video", ".mov",
            ".3gp", ".mkv", ".webm", ".avi", ".divx", ".f4v", ".flv", ".mpeg", ".vob", ".wmv", ".xvid"};

    private final ArrayList localNames;
    private final ArrayList remoteNames;
    private final ArrayList localUris;
    private final ArrayList remoteUrls;
    private final OnMediaDeleteListener deleteListener;
    private final boolean deletable;
    private final Context context;
    private final boolean autoPlay;
    /**
     * Videos of the pages that exist now, so pause() can reach them; destroyItem takes each one
     * out.
     */
    private final List<VideoView> videoViews = new ArrayList<>();

    /**
     * @param localNames  names of the media picked on this device, or null
     * @param remoteNames names of the uploaded media, or null
     * @param localUris   content uris of the picked media, parallel to {@code localNames}, or null
     * @param remoteUrls  addresses of the uploaded media, parallel to {@code remoteNames}, or null
     * @param deletable   whether each page shows a delete button
     * @param autoPlay    whether a video starts as soon as its page is made
     */
    public MediaItemAdapter(ArrayList localNames, ArrayList remoteNames, ArrayList localUris, ArrayList remoteUrls,
                            OnMediaDeleteListener deleteListener, boolean deletable, Context context, boolean autoPlay) {
        this.localNames = localNames;
        this.remoteNames = remoteNames;
        this.localUris = localUris;
        this.remoteUrls = remoteUrls;
        this.deleteListener = deleteListener;
        this.deletable = deletable;
        this.context = context;
        this.autoPlay = autoPlay;
    }

    /** Draws every page again, after the lists changed. */
    public void refreshMedia() {
        notifyDataSetChanged();
    }

    /** Pauses any video that is playing. */
    public void pause() {
        for (VideoView videoView : videoViews) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }

    private int localCount() {
        // The local count comes from localUris, not localNames, because the name list may be
        // shorter or null.
        return localUris == null ? 0 : localUris.size();
    }

    @Override
    public int getCount() {
        // A null list counts as empty. With 2 local uris and 3 remote addresses there are 5 pages:
        // 0–1 are local and 2–4 are remote.
        return localCount() + (remoteUrls == null ? 0 : remoteUrls.size());
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // refreshMedia shows media that was added or removed.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.one_item_media, container, false);
        ImageView image = page.findViewById(R.id.media_image);
        VideoView video = page.findViewById(R.id.media_video);
        ImageView playButton = page.findViewById(R.id.media_play_button);
        ImageView deleteButton = page.findViewById(R.id.media_delete_button);

        boolean local = position < localCount();
        // Remote positions come after the local ones. With 2 local items, position 3 reads
        // remoteUrls index 1.
        Uri uri = local ? (Uri) localUris.get(position) : Uri.parse(String.valueOf(remoteUrls.get(position - localCount())));
        ArrayList names = local ? localNames : remoteNames;
        int nameIndex = local ? position : position - localCount();
        // A missing or short name list leaves the name null, and then only the uri decides whether
        // this is a video.
        String name = names != null && nameIndex < names.size() ? String.valueOf(names.get(nameIndex)) : null;

        if (isVideo(name, uri)) {
            image.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            video.setVideoURI(uri);
            // Added to the list so that pause() can stop this video.
            videoViews.add(video);
            if (autoPlay) {
                playButton.setVisibility(View.GONE);
                video.start();
            } else {
                playButton.setVisibility(View.VISIBLE);
                playButton.setOnClickListener(view -> {
                    playButton.setVisibility(View.GONE);
                    video.start();
                });
            }
        } else {
            video.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            AppUtils.loadImage(context, uri.toString(), image, R.drawable.placeholder_image, false);
        }

        if (deletable) {
            deleteButton.setVisibility(View.VISIBLE);
            // The position and uri are fixed when the page is made; refreshMedia rebuilds every
            // page, so each one gets its new values.
            deleteButton.setOnClickListener(view -> deleteListener.onDeleteClicked(view, position, uri));
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        container.addView(page);
        return page;
    }

    /**
     * A mark found anywhere in the lowercased name counts, not only at the end. When nothing
     * matches, the uri decides.
     */
    private boolean isVideo(String name, Uri uri) {
        if (name != null) {
            // Locale.ROOT keeps the lowercasing the same whatever the device language.
            String lower = name.toLowerCase(Locale.ROOT);
            for (String mark : VIDEO_MARKS) {
                if (lower.contains(mark)) {
                    return true;
                }
            }
        }
        return AppUtils.isVideoUri(uri);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View page = (View) object;
        VideoView video = page.findViewById(R.id.media_video);
        // Playback stops before the page leaves, and the view is dropped from the list so pause()
        // no longer holds it.
        video.stopPlayback();
        videoViews.remove(video);
        container.removeView(page);
    }

    /**
     * A tap on the delete button of one media item.
     */
    public interface OnMediaDeleteListener {

        void onDeleteClicked(View view, int position, Uri uri);
    }
}

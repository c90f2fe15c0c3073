package cc.seltavik.com.chefchili.utils;

/**
 * The signed-in user's remote data. For now it holds only the callbacks its callers implement.
 */
public class UserSession {

    /**
     * Whether the user may create a channel.
     */
    public interface UserChannelVerificationListener {

        void onSuccess(boolean verified);

        void onFailure(Exception e);
    }

    /**
     * The like count of an article: the fresh count when it arrives, then the end of the fetch.
     */
    public interface LikeCountCallback {

        void onLikeCountReceived(int likeCount);

        void onComplete();
    }
}

/*
 * Shows ArticleItem cards in a RecyclerView using a layout resource chosen by the caller, so
 * different card designs can share this adapter as long as each layout has the ids the holder
 * looks up. Each bind fills in the title, date, description, read-more label and image. It then
 * sets one click handler on both the card and the read-more text. The handler reports the current
 * position to the ReviewSwipeListener, which can tell the two apart only by the view it receives.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.ArrayList;

import cc.seltavik.com.chefchili.utils.AppUtils;
import listeners.ReviewSwipeListener;
import model.ArticleItem;

/**
 * Article cards: title, date, image and text, with a "read more" link. A tap on the card or the
 * link is passed on with its position.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {

    /**
     * Inflated for every row. Each layout passed in must contain the title, date, image_title,
     * title_description and read_more views; otherwise findViewById leaves the matching holder
     * fields null.
     */
    private final int layoutRes;
    private final Context context;
    private final ArrayList<ArticleItem> articles;
    private final ReviewSwipeListener listener;

    public ArticleAdapter(int layoutRes, Context context, ArrayList<ArticleItem> articles, ReviewSwipeListener listener) {
        this.layoutRes = layoutRes;
        this.context = context;
        this.articles = articles;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArticleItem article = articles.get(position);
        holder.title.setText(article.getTitle());
        holder.date.setText(article.getDate());
        holder.description.setText(article.getDescription());
        // The read-more label comes from a string resource on each bind, not from the article.
        holder.readMore.setText(R.string.article_read_more);
        AppUtils.loadImage(context, article.getImage(), holder.image, R.drawable.placeholder_image, false);
        // A single listener instance serves both views of this row. It reads the position when the
        // tap happens and drops taps on rows that are being removed.
        View.OnClickListener click = view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, adapterPosition);
            }
        };
        holder.itemView.setOnClickListener(click);
        holder.readMore.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown and the call does not fail.
        return articles == null ? 0 : articles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;
        final ImageView image;
        final TextView description;
        final TextView readMore;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            image = itemView.findViewById(R.id.image_title);
            description = itemView.findViewById(R.id.title_description);
            readMore = itemView.findViewById(R.id.read_more);
        }
    }
}

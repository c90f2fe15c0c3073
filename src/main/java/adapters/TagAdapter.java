/*
 * Flattens the TagsKeyVal list in the constructor into one kind/value pair per card, keeping the
 * list order and the order of each tag's values. Each card shows the kind's display name from
 * kindName and the raw value. A tap builds a recipe-list intent with a one-entry filter map and
 * hands it to the listener with RESULT_TAG_LIST.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.ArrayList;
import java.util.HashMap;

import cc.seltavik.com.chefchili.activity.RecipeListActivity;
import cc.seltavik.com.chefchili.dto.RecipeFrom;
import cc.seltavik.com.chefchili.dto.TagsKeyVal;
import listeners.IntentResultListener;

/**
 * A recipe's tags, one card per tag value with its kind (course, cooking type...). A tap hands
 * the screen an intent for the recipe list of that tag (result code {@link #RESULT_TAG_LIST}); the
 * intent names the tag kind in its "tableName" extra.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {

    /** The result code of the recipe-list intents, which are started plainly. */
    public static final int RESULT_TAG_LIST = 200;

    private final Context context;
    /**
     * Gets each recipe-list intent; the adapter never starts the activity itself.
     */
    private final IntentResultListener listener;
    /** Kind and value of each card. */
    private final ArrayList<String[]> tags = new ArrayList<>();

    public TagAdapter(ArrayList<TagsKeyVal> tagList, Context context, IntentResultListener listener) {
        this.context = context;
        this.listener = listener;
        // A null list gives zero cards instead of failing.
        if (tagList != null) {
            for (TagsKeyVal tag : tagList) {
                for (String value : tag.getValues()) {
                    // For example, key "course" with values ["soup", "salad"] gives two cards,
                    // {"course","soup"} then {"course","salad"}.
                    tags.add(new String[]{tag.getKey(), value});
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_item_recipe_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String[] tag = tags.get(position);
        // tag[0] is the kind key and tag[1] the value, matching the order the constructor stores
        // them in.
        holder.title.setText(kindName(tag[0]));
        holder.text.setText(tag[1]);
        holder.itemView.setOnClickListener(view -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                openTag(tags.get(adapterPosition));
            }
        });
    }

    private void openTag(String[] tag) {
        // The filter holds one kind mapped to a single-value list, so the recipe list is filtered
        // by just this tag.
        HashMap<String, ArrayList<String>> filterMap = new HashMap<>();
        ArrayList<String> values = new ArrayList<>();
        values.add(tag[1]);
        filterMap.put(tag[0], values);
        Bundle extras = new Bundle();
        // The filter travels inside a RecipeFrom built with the "bkFromCourseList" source key.
        extras.putParcelable("recipe_from_parcelable",
                new RecipeFrom.Builder("bkFromCourseList").setFilterMap(filterMap).build());
        extras.putString("title", tag[1]);
        // "tableName" carries the raw kind key, not its display name, while "title" carries the
        // tag value.
        extras.putString("tableName", tag[0]);
        Intent intent = new Intent(context, RecipeListActivity.class);
        intent.putExtras(extras);
        listener.onResult(RESULT_TAG_LIST, intent);
    }

    /** The display name of a tag kind (a category table name); the key itself when unknown. */
    private String kindName(String key) {
        // The key must not be null, because a Java switch on a null String throws
        // NullPointerException; unknown keys fall through to the default branch.
        switch (key) {
            case "course":
                return context.getString(R.string.sub_title_courses_list);
            case "action":
                return context.getString(R.string.cooking_type_title);
            case "food_type":
                return context.getString(R.string.food_type_name);
            case "taste_bud":
                return context.getString(R.string.taste_bud_title);
            case "type_of_diet":
                return context.getString(R.string.tag_kind_type_of_diet);
            case "eating_time":
                return context.getString(R.string.tag_kind_eating_time);
            case "ethnicity":
                return context.getString(R.string.tag_kind_cuisine);
            case "appliance":
                return context.getString(R.string.tag_kind_appliance);
            default:
                return key;
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.recipe_tag_title);
            text = itemView.findViewById(R.id.recipe_tag_text);
        }
    }
}

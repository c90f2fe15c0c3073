/*
 * Shows planned meals in a RecyclerView owned by the MenuPlannerListActivity passed in. That
 * activity is both the Context for inflating and string lookup and the handler for deletes. Each
 * row shows the meal's name, the label of its meal period, a date and time line built by AppUtils,
 * and its details. The delete button hands the meal's request code to the activity's
 * confirmDelete, which does the confirming and removing; the adapter only reads the list.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.global.R;

import java.util.List;

import cc.seltavik.com.chefchili.activity.MenuPlannerListActivity;
import cc.seltavik.com.chefchili.utils.AppUtils;
import model.PlannedMeal;

/**
 * The planned meals: name, meal period, date and time, and the planned recipes. The delete
 * button asks the planner list to confirm and remove the meal with its alarm.
 */
public class PlannedMealAdapter extends RecyclerView.Adapter<PlannedMealAdapter.ViewHolder> {

    private final MenuPlannerListActivity activity;
    private final List<PlannedMeal> meals;

    public PlannedMealAdapter(MenuPlannerListActivity activity, List<PlannedMeal> meals) {
        this.activity = activity;
        this.meals = meals;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.one_item_planned_meal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlannedMeal meal = meals.get(position);
        holder.name.setText(meal.getName());
        holder.mealType.setText(mealPeriodName(meal.getMealType()));
        // One is added to the month before formatting, so a stored month of 0 is passed as 1. Hour
        // and minute are passed as strings, so 7 and 5 become "7" and "5", and AppUtils.formatTime
        // lays them out.
        holder.dateTime.setText(AppUtils.formatDate(activity, meal.getDay(), meal.getMonth() + 1, meal.getYear())
                + " " + AppUtils.formatTime(activity, String.valueOf(meal.getHour()), String.valueOf(meal.getMinute())));
        holder.details.setText(meal.getDetails());
        // The meal is captured at bind time, so the request code sent belongs to the meal the row
        // showed when it was last bound.
        holder.deleteButton.setOnClickListener(view -> activity.confirmDelete(meal.getRequestCode()));
    }

    /** The name of meal period 1 (breakfast), 2 (lunch) or 3 (dinner); empty for any other. */
    private String mealPeriodName(int mealType) {
        // The labels come from string resources through the activity, so they follow the app's
        // current language resources.
        switch (mealType) {
            case 1:
                return activity.getString(R.string.breakfast_planner_choice);
            case 2:
                return activity.getString(R.string.lunch_planner_choice);
            case 3:
                return activity.getString(R.string.dinner_planner_choice);
            default:
                return "";
        }
    }

    @Override
    public int getItemCount() {
        return meals.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView mealType;
        final TextView dateTime;
        final TextView details;
        final ImageView deleteButton;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.planned_meal_name);
            mealType = itemView.findViewById(R.id.planned_meal_type);
            dateTime = itemView.findViewById(R.id.planned_meal_date_time);
            details = itemView.findViewById(R.id.planned_meal_details);
            deleteButton = itemView.findViewById(R.id.planned_meal_delete_button);
        }
    }
}

package dragdrop;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;
import java.util.List;

import cc.seltavik.com.chefchili.activity.ContributeActivity;
import cc.seltavik.com.chefchili.utils.dragndroplist.DragNDropListView;
import database.AppDatabase;
import model.RecipeStep;

/**
 * The steps of a recipe contribution, read from the step table, in a list whose rows can be
 * dragged by their handle. A drop stores the steps in the new order and shows the list again.
 */
public class DragDropStepAdapter extends SimpleCursorAdapter implements DragNDropListView.DragNDropAdapter {

    private final int handler;
    private final boolean isPreparationList;

    /**
     * @param handler           id of the drag handle inside a row
     * @param isPreparationList whether the list is the structured preparation-step editor's (else
     *                          the free-text method editor's); the list shown again after a drop is
     *                          the same one
     */
    public DragDropStepAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to, int handler,
                               boolean isPreparationList) {
        super(context, layout, cursor, from, to, 0);
        this.handler = handler;
        this.isPreparationList = isPreparationList;
    }

    @Override
    public int getDragHandler() {
        return handler;
    }

    @Override
    public void onItemDrop(DragNDropListView parent, View view, int startPosition, int endPosition, long id) {
        // A drop back onto the same row rewrites nothing.
        if (startPosition == endPosition) {
            return;
        }
        AppDatabase database = AppDatabase.getInstance(mContext);
        // The rows are copied into an ArrayList so that remove and add are always supported.
        List<RecipeStep> steps = new ArrayList<>(database.getPreparationSteps());
        // endPosition indexes the list after the removal: for A,B,C,D moved from 0 to 2, it gives
        // B,C,A,D.
        steps.add(endPosition, steps.remove(startPosition));
        // The steps are listed in the order they were added, so they are stored again in the new order.
        SQLiteDatabase db = database.getWritableDatabase();
        // The clear and the re-inserts share one transaction, so a failure rolls back to the old
        // steps instead of leaving a partial list.
        db.beginTransaction();
        try {
            database.clearAll();
            for (RecipeStep step : steps) {
                database.insertStep(step.getDescription());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The host activity reloads its own list; any other context gets a fresh cursor here.
        if (mContext instanceof ContributeActivity) {
            ((ContributeActivity) mContext).refreshStepList(isPreparationList);
        } else {
            changeCursor(database.getPreparationStepList());
        }
    }
}

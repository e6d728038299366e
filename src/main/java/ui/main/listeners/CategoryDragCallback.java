package ui.main.listeners;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.converter.unit.UnitStore;
import model.unit.option.SourceMode;

import develop.unitconverter.activities.main.MainActivity;

/**
 * Reorders categories in the sorting list. A move is mirrored in the main list only when both
 * items appear there.
 */
public final class CategoryDragCallback extends ItemTouchHelper.Callback {

	public final UnitStore categoryStore;
	public final MainActivity activity;

	public CategoryDragCallback(UnitStore store, MainActivity activity) {
		super();
		this.categoryStore = store;
		this.activity = activity;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Dragging in all four directions, no swiping
		return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcVH, RecyclerView.ViewHolder dstVH) {
		// Both positions index the full list, not the filtered one.
		int src = srcVH.getAdapterPosition();
		int dst = dstVH.getAdapterPosition();

		recyclerView.getAdapter().notifyItemMoved(src, dst);

		// Neighbours are swapped one step at a time. For example, src 1 and dst 3 swaps items 1
		// and 2, then items 2 and 3.
		if (src < dst) {
			for (int i = src; i < dst; ++i)
				categoryStore.getAllItems().get(i).swapPositions(categoryStore.getAllItems().get(i + 1));
		}
		else {
			for (int i = src; i > dst; --i)
				categoryStore.getAllItems().get(i).swapPositions(categoryStore.getAllItems().get(i - 1));
		}

		// Maps full-list positions to filtered-list positions; indexOf gives -1 for an item that is
		// not there.
		int realFrom = categoryStore.getFilteredItems().indexOf(categoryStore.getAllItems().get(src));
		int realTo = categoryStore.getFilteredItems().indexOf(categoryStore.getAllItems().get(dst));
		// A hidden item is not in the main list, nothing to move there
		if (realFrom != -1 && realTo != -1)
			activity.getCategoryAdapter().notifyItemMoved(realFrom, realTo);

		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public boolean isLongPressDragEnabled() {
		// Guard against dragging other than in the ownSort mode
		return categoryStore.getMode() == SourceMode.OWN;
	}
}

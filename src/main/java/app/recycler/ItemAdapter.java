/*
 * Drives a RecyclerView through pluggable callbacks. A HolderFactory builds a LayoutScreen for
 * each view type, a TypeDispatcher picks the type for each position, and separate dispatchers
 * receive bind, position-change, click and long-click events. Each LayoutScreen is wrapped in a VH
 * that remembers its last bound position, which lets onBindViewHolder report when a recycled
 * holder moves. The item count comes from the constructor's list unless setFixedItemCount
 * overrides it. Click flags and dispatchers are read during bind, so setting them afterwards only
 * affects holders bound later.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import app.ui.list.LayoutScreen;
import app.ui.list.ViewComponent;
public class ItemAdapter extends RecyclerView.Adapter {
	/**
	 * Checked on each bind to decide whether a click listener is attached.
	 */
	boolean isClick;
	public interface HolderFactory {
		LayoutScreen dispatch(int type);
	}

	public interface TypeDispatcher {
		int dispatch(int position);
	}

	public interface BindDispatcher {
		void dispatch(int type, LayoutScreen holder, int position);
	}

	public interface PositionChangeDispatcher {
		void dispatch(int type, LayoutScreen holder, int newPosition, int oldPosition);
	}

	public interface ClickDispatcher {
		void dispatch(LayoutScreen holder, int position);
	}

	public interface LongClickDispatcher {
		void dispatch(LayoutScreen holder, int position);
	}

	private HolderFactory holderFactory;
	private TypeDispatcher typeDispatcher;
	private BindDispatcher bindDispatcher;
	private PositionChangeDispatcher positionChangeDispatcher;
	private ClickDispatcher clickDispatcher;
	private LongClickDispatcher longClickDispatcher;

	private ArrayList<Object> items;
	private RecyclerView2 listener;

	/**
	 * A value of -1 means the count comes from items; any other value is returned by getItemCount
	 * as it stands.
	 */
	private int fixedItemCount = -1;

	boolean isLongClick;
	/**
	 * Holds the last position passed to onBindViewHolder.
	 */
	int pr;

	public ItemAdapter() {}
	public ItemAdapter(ArrayList items){
		this.items = items;
	}

	public void setl(final RecyclerView2 listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		LayoutScreen layout = createHolderSource(viewType);
		// Without a HolderFactory, createHolderSource returns null, so the adapter throws here
		// rather than building a VH around nothing.
		if (layout == null) {
			throw new RuntimeException("关联视图错误，请检查适配器“关联视图”事件是否正确以及容器是否不为空");
		}
		return new VH(layout);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		pr = position;
		final int viewType = getItemViewType(position);
		final VH vh = (VH) holder;
		// p is -1 on a holder's first bind, so the change callback fires only when a recycled
		// holder moves. For example, a holder last bound at 3 and now bound at 7 reports
		// newPosition 7 and oldPosition 3.
		if (vh.p != position && vh.p != -1) {
			onPositionChanged(viewType, vh.rq, position, vh.p);
		}
		bindItem(viewType, vh.rq, position);
		// Listeners are replaced on every bind and read the holder's current position when fired;
		// with the flag off, a listener from an earlier bind stays on the view.
		if (isClick) {
			vh.rq.getLayout().getView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View p1) {
					// The position is read at click time because the holder may have moved since
					// it was bound; NO_POSITION means it has no current adapter position, so the
					// click is dropped.
					final int current = vh.getAdapterPosition();
					if (current == RecyclerView.NO_POSITION) {
						return;
					}
					dispatchClick(vh.rq, current);
					lastClickedLayout = vh.rq.getLayout();
					lastClickedLayout.dispatchClick();
				}
			});
		}
		if (isLongClick) {
			vh.rq.getLayout().getView().setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View p1) {
					final int current = vh.getAdapterPosition();
					if (current == RecyclerView.NO_POSITION) {
						return false;
					}
					dispatchLongClick(vh.rq, current);
					lastClickedLayout = vh.rq.getLayout();
					lastClickedLayout.dispatchLongClick();
					// Returning true consumes the long press, so no click follows it.
					return true;
				}
			});
		}
		// Stored after the callbacks so the next bind of this holder compares against this
		// position.
		vh.p = position;

	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
	}
	/**
	 * Set by the click and long-click listeners to the layout last tapped; it stays null until the
	 * first tap.
	 */
	public ViewComponent lastClickedLayout = null;

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public int getItemCount() {
		int i = 0;
		// A fixed count takes priority, and with neither a list nor a fixed count the result is 0.
		// For example, after setFixedItemCount(5) the count is 5 even if a list was given.
		if (items != null && fixedItemCount == -1) {
			 i = items.size();
		}
		else if (fixedItemCount != -1) {
			i = fixedItemCount;
		}
		return i;
	}

	@Override
	public int getItemViewType(int position) {
		return resolveViewType(position);
	}

	public final void setFixedItemCount (int it){
		// Clearing the list means passing -1 later does not restore list counting; the count then
		// becomes 0.
		items = null;
		fixedItemCount = it;
		notifyDataSetChanged();
	}

	public final int viewTypeAt (int position) {
		return getItemViewType(position);
	}

	public final void setClickEnabled (boolean flag) {
		isClick = flag;
	}

	public final void setLongClickEnabled (boolean flag) {
		isLongClick = flag;
	}

	public final void setTypeDispatcher (TypeDispatcher dispatcher) {
		this.typeDispatcher = dispatcher;
	}
	
	public final int resolveViewType(final int position) {
		if (typeDispatcher != null) {
			return typeDispatcher.dispatch(position);
		}
		// Without a TypeDispatcher, every position uses view type 0.
		return 0;
	}

	public final void setHolderFactory (HolderFactory factory) {
		this.holderFactory = factory;
	}

	public final LayoutScreen createHolderSource(final int viewType) {
		if (holderFactory != null) {
			return holderFactory.dispatch(viewType);
		}
		return null;
	}

	public final void setBindDispatcher (BindDispatcher dispatcher) {
		this.bindDispatcher = dispatcher;
	}

	public final void bindItem(final int viewType, final LayoutScreen holder, final int position) {
		if (bindDispatcher != null) {
			bindDispatcher.dispatch(viewType, holder, position);
		}
	}

	public final void setPositionChangeDispatcher (PositionChangeDispatcher dispatcher) {
		this.positionChangeDispatcher = dispatcher;
	}

	public final void onPositionChanged(final int viewType, final LayoutScreen holder, final int newPosition, final int oldPosition) {
		if (positionChangeDispatcher != null) {
			positionChangeDispatcher.dispatch(viewType, holder, newPosition, oldPosition);
		}
	}

	public final void setClickDispatcher (ClickDispatcher dispatcher) {
		this.clickDispatcher = dispatcher;
	}

	public final void dispatchClick(final LayoutScreen holder, final int position) {
		if (clickDispatcher != null) {
			clickDispatcher.dispatch(holder, position);
		}
	}

	public final void setLongClickDispatcher (LongClickDispatcher dispatcher) {
		this.longClickDispatcher = dispatcher;
	}

	public final void dispatchLongClick(final LayoutScreen holder, final int position) {
		if (longClickDispatcher != null) {
			longClickDispatcher.dispatch(holder, position);
		}
	}

	/**
	 * Pairs the LayoutScreen with p, the position of its last bind, which is -1 before any bind.
	 */
	public class VH extends RecyclerView.ViewHolder {
		public LayoutScreen rq;
		public int p = -1;
		public VH(final LayoutScreen layout) {
			super(layout.getLayout().getView());
			this.rq = layout;
			// 沿用第一个子视图的布局参数
			if (this.rq.getLayout().getView().getChildCount() >= 1) {
				// The copy constructor takes only width and height from the child's params, so
				// margins are not carried over.
				this.rq.getLayout().getView().setLayoutParams(new ViewGroup.LayoutParams(this.rq.getLayout().getView().getChildAt(0).getLayoutParams()));
			}
		}

	}
}

package rn_1;

import android.view.View;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.Arrays;
/**
 * An adapter that shows a list of views as pages.
 */
public class ArrayPageAdapter extends PagerAdapter {

	/**
	 * Holds the views by position; the same list is returned by getData, so edits made through it
	 * change the pages directly.
	 */
	public ArrayList<View> mListViews;
	
	/**
	 * Create an ArrayPageAdapter instance with an empty data set.
	 */
	public ArrayPageAdapter() {
		mListViews = new ArrayList<View>();
	}
	
	/**
	 * Initialize Page data with ArrayList object.
	 * @param views Views to display in Page.
	 */
	public ArrayPageAdapter(ArrayList<View> views) {
		// The given list is stored as is, not copied, so later changes by the caller show up in
		// this adapter.
		mListViews = views;
	}
	
	/**
	 * Initialize Page data with arrays.
	 * @param views Views to display in Page.
	 */
	public ArrayPageAdapter(View[] views) {
		// Copies the array into a new growable list, because the fixed-size list from
		// Arrays.asList would throw on add or remove.
		mListViews = new ArrayList<View>(Arrays.asList(views));
	}
	
	@Override
	public void destroyItem(View collection, int position, Object arg2) {
		((ViewPager)collection).removeView((View) arg2);
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public Object instantiateItem(View collection, int position) {
		((ViewPager)collection).addView(mListViews.get(position), 0);
		
		// The view itself serves as the page key, which is why isViewFromObject compares by
		// identity.
		return mListViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	/**
	 * Add a view in data set.
	 * @param view The view to add in data set.
	 */
	public void add(View view) {
		mListViews.add(view);
	}
	
	/**
	 * Insert an item to a special position in data set.
	 * @param pos The position to insert item.
	 * @param item The item to be inserted.
	 */
	public void insert(int pos, View item) {
		// Throws IndexOutOfBoundsException unless pos is between 0 and the current size,
		// inclusive.
		mListViews.add(pos, item);
	}
	
	/**
	 * Remove an item from data set by its index.
	 * @param index Index of the item to be removed.
	 * @return View that was removed.
	 */
	public View remove(int index) {
		return mListViews.remove(index);
	}
	
	/**
	 * Remove an item from data set by its object.
	 * @param item The item to be removed.
	 * @return True if remove successfully, otherwise false.
	 */
	public boolean remove(View item) {
		return mListViews.remove(item);
	}
	
	/**
	 * Get an item from adapter data set by its index. If index is out of bound, it throws an
	 * IndexOutOfBounds exception.
	 * @param index The index of the item to get.
	 * @return View object in position.
	 */
	public View getItem(int index){
		return mListViews.get(index);
	}
	
	/**
	 * Get current data set.
	 * @return ArrayList instance of data set.
	 */
	public ArrayList<View> getData() {
		return mListViews;
	}

}

/*
 * Indexed item source: an item count plus lookup of the item at each position.
 */
package app.model;

public interface SizedItemSource<T> {
    int getCount();

    T getItem(int position);
}

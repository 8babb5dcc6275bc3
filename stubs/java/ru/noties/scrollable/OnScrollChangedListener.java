// Small working replacement for ru.noties.scrollable's OnScrollChangedListener (the library isn't served).
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}

// Small working replacement for ru.noties.scrollable's OnFlingOverListener (the library isn't served).
package ru.noties.scrollable;

public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}

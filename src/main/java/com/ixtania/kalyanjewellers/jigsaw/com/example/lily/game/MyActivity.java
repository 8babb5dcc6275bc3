/*
 * Runs a 3x3 swap puzzle. The intent's image is loaded with Picasso, cut into nine equal tiles,
 * shuffled and shown as a grid of ImageViews built in code. order maps each board slot to the tile
 * shown there: a first tap selects a slot, a second tap swaps the two tiles, and draw repaints
 * every slot from order. Once order is back to 0..8 in sequence, the board locks and the contest
 * is submitted a single time.
 */
package com.ixtania.kalyanjewellers.jigsaw.com.example.lily.game;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtania.kalyanjewellers.Activity.BaseActivity;
import com.ixtania.kalyanjewellers.Activity.PuzzleContest;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Random;


/**
 * Jigsaw game: the image from extra "imgUrl" is cut into 3x3 shuffled pieces; tapping two pieces
 * swaps them. A whole picture sends contest_submit for extra "contest_id".
 */
public class MyActivity extends BaseActivity implements View.OnClickListener {

    static final int N = 3;
    /**
     * pieces[k] is cut from row k / N, column k % N of the image and does not change after cut.
     */
    Bitmap[] pieces = new Bitmap[N * N];
    /**
     * order[slot] is the tile index shown at that slot; only swaps change it, so it stays a
     * permutation of 0..8.
     */
    int[] order = new int[N * N];
    ImageView[] slots = new ImageView[N * N];
    /**
     * -1 means no slot is selected; otherwise this is the slot waiting for its swap partner, drawn
     * half transparent.
     */
    int selected = -1;
    String contest_id;
    TextView tv_status;
    LinearLayout ll_board;
    /**
     * Set on the first solve, so later taps do nothing and the contest is not submitted again.
     */
    boolean solved;

    /**
     * Kept in a field because Picasso holds only a weak reference to a Target, so a local one
     * could be collected before the image arrives.
     */
    Target target = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Picasso calls back on the main thread, so cut can build the views directly.
            cut(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            Utilities.showToast(MyActivity.this, getResources().getString(R.string.somethingwrong));
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigsaw_game);
        tv_status = (TextView) findViewById(R.id.jigsaw_status);
        ll_board = (LinearLayout) findViewById(R.id.jigsaw_board);
        TextView tv_back = (TextView) findViewById(R.id.jigsaw_back);
        Utilities.setTypeface(this, tv_back);
        // A glyph from the icon font set on the line above, used as the back control's label.
        tv_back.setText("\ue900");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the image URL is checked here; a missing contest_id reaches submitContest as null.
        contest_id = getIntent().getStringExtra("contest_id");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        // Without an image the board is never built, so no slot has a click listener and onClick
        // cannot run.
        if (!TextUtils.isEmpty(imgUrl))
            Picasso.with(this).load(imgUrl).into(target);
        else
            Utilities.showToast(this, getResources().getString(R.string.somethingwrong));
    }

    void cut(Bitmap bitmap) {
        // Tile sides are the whole part of a third of each side. For example, a 1000x700 image
        // gives 333x233 tiles, and the last pixel column and row are left out.
        int pw = bitmap.getWidth() / N, ph = bitmap.getHeight() / N;
        for (int i = 0; i < N * N; i++) {
            pieces[i] = Bitmap.createBitmap(bitmap, (i % N) * pw, (i / N) * ph, pw, ph);
            order[i] = i;
        }
        Random random = new Random();
        // Fisher-Yates shuffle, repeated while the result is still in solved order, so the board
        // never opens already solved. order starts in that order, so the shuffle always runs at
        // least once, and a repeat happens with odds of 1 in 362880.
        while (isSolved())
            for (int i = N * N - 1; i > 0; i--) {
                // j is drawn from 0..i inclusive, so a tile may stay in place; this keeps every
                // arrangement equally likely.
                int j = random.nextInt(i + 1), t = order[i];
                order[i] = order[j];
                order[j] = t;
            }

        // Each cell is a third of the screen width, and its height keeps the tile's shape. For
        // example, a 1080 px screen with 333x233 tiles gives 360x251 cells.
        int w = getResources().getDisplayMetrics().widthPixels / N;
        // Clearing first means a second call to cut replaces the grid rather than adding another
        // one.
        ll_board.removeAllViews();
        for (int r = 0; r < N; r++) {
            LinearLayout row = new LinearLayout(this);
            for (int c = 0; c < N; c++) {
                ImageView iv = new ImageView(this);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // The 1 px padding leaves a visible seam between tiles.
                iv.setPadding(1, 1, 1, 1);
                // onClick reads this slot index back from the tag.
                iv.setTag(r * N + c);
                iv.setOnClickListener(this);
                row.addView(iv, new LinearLayout.LayoutParams(w, w * ph / pw));
                slots[r * N + c] = iv;
            }
            ll_board.addView(row);
        }
        // The whole board exists before the first draw, since draw writes to every slot.
        draw();
    }

    void draw() {
        for (int i = 0; i < N * N; i++) {
            slots[i].setImageBitmap(pieces[order[i]]);
            // All slots are reset on each draw, so a previous mark disappears as soon as the
            // selection changes.
            slots[i].setAlpha(i == selected ? 0.5f : 1f);
        }
    }

    boolean isSolved() {
        for (int i = 0; i < N * N; i++)
            if (order[i] != i) return false;
        return true;
    }

    @Override
    public void onClick(View v) {
        // Ignoring taps after a solve keeps the submit below to one call.
        if (solved) return;
        int slot = (Integer) v.getTag();
        // Tapping the same slot twice swaps it with itself, which only clears the selection.
        if (selected == -1) {
            selected = slot;
        } else {
            int t = order[selected];
            order[selected] = order[slot];
            order[slot] = t;
            selected = -1;
        }
        draw();
        // This runs after every tap, but a first tap cannot change order, so only a swap can
        // finish the puzzle.
        if (isSolved()) {
            solved = true;
            tv_status.setText(getResources().getString(R.string.jigsaw_solved));
            // Submits with an empty answer and the text shown on success.
            PuzzleContest.submitContest(this, contest_id, "", "You have successfully completed the contest.");
        }
    }
}

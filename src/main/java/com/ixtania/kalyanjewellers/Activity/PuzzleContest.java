/*
 * Runs a word-search contest screen. Contest JSON, either passed in or fetched with getContest,
 * goes through loadContest, which cleans the word list; buildGrid then places the words with
 * placeWords, fills the rest with random letters and makes one clickable TextView per cell. Taps
 * come in pairs through onClick, which reads the straight run of letters between them and marks a
 * matching word in the shared found list and on the grid. When every word is found, the static
 * submitContest posts the entry. grid, cells and size must be set by buildGrid before any tap
 * arrives.
 */
package com.ixtania.kalyanjewellers.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.request.StringRequest;
import com.ixtania.kalyanjewellers.Helper.SharedPrefsManager;
import com.ixtania.kalyanjewellers.R;
import com.ixtania.kalyanjewellers.Utils.Utilities;
import com.ixtania.kalyanjewellers.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Word search contest. Extra "Object" is the raw contest_listing reply; without it the contest is
 * fetched here. Tap the first and the last letter of a word; when every word is found the result
 * is sent with contest_submit.
 */
public class PuzzleContest extends BaseActivity implements View.OnClickListener {

    /**
     * Only right, down, down-right and up-right; backwards words are handled because onClick also
     * accepts the reversed selection.
     */
    static final int[][] DIRS = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}};

    TextView tv_words, tv_caption;
    LinearLayout ll_grid;
    /**
     * Taken from the top-level contest_id of the reply, and stays empty if loadContest never
     * succeeds.
     */
    String contestId = "";
    List<String> words = new ArrayList<>();
    /**
     * Words already found: a word in here is struck through and cannot be matched again.
     */
    List<String> found = new ArrayList<>();
    /**
     * Letter grid indexed [row][column]; a zero char marks a cell that no word has used yet.
     */
    char[][] grid;
    TextView[][] cells;
    int size;
    /**
     * Row and column of the first tap of a pair, or null while waiting for one.
     */
    int[] first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle_contest);
        tv_words = (TextView) findViewById(R.id.puzzle_words);
        tv_caption = (TextView) findViewById(R.id.puzzle_caption);
        ll_grid = (LinearLayout) findViewById(R.id.puzzle_grid);
        TextView tv_back = (TextView) findViewById(R.id.puzzle_back);
        Utilities.setTypeface(this, tv_back);
        tv_back.setText("\ue900");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A passed-in extra saves the network call; a contest is fetched only when none is given
        // and a connection exists.
        String object = getIntent().getStringExtra("Object");
        if (object != null)
            loadContest(object);
        else if (Utilities.isConnected())
            getContest();
        else
            Utilities.showToast(this, getResources().getString(R.string.nointernet));
    }

    private void loadContest(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("responseCode");
            // Both a success code and a contest object are required; otherwise the server's
            // message is shown and no grid is built.
            if (!code.equalsIgnoreCase("success") || !object.has("contest")) {
                Utilities.showToast(this, object.optString("responseMessage"));
                return;
            }
            contestId = object.optString("contest_id");
            JSONObject contest = object.getJSONObject("contest");
            // Accepts the caption and words either nested in words_array or placed directly on the
            // contest object.
            JSONObject words_array = contest.has("words_array") ? contest.getJSONObject("words_array") : contest;
            tv_caption.setText(words_array.optString("caption"));
            JSONArray jar = words_array.getJSONArray("words");
            words.clear();
            for (int i = 0; i < jar.length(); i++) {
                // Keeps letters only and uppercases them, so "Gold ring!" becomes "GOLDRING" and
                // matches the grid letters; a word with no letters is dropped.
                String w = jar.getString(i).replaceAll("[^A-Za-z]", "").toUpperCase();
                if (w.length() > 0) words.add(w);
            }
            buildGrid();
        } catch (Exception e) {
            e.printStackTrace();
            Utilities.showToast(this, getResources().getString(R.string.somethingwrong));
        }
    }

    private void buildGrid() {
        int longest = 0;
        for (String w : words) longest = Math.max(longest, w.length());
        // The grid is at least 8 cells wide and one more than the longest word; for GOLD, RING and
        // NECKLACE that is max(8, 9) = 9. Each failed placement grows it by one and starts again
        // from an empty grid, until all words fit.
        size = Math.max(8, longest + 1);
        Random random = new Random();
        while (!placeWords(random)) size++;
        // Unused cells get a random letter from A to Z; with no words the grid is all random
        // letters and no tap can finish the contest.
        for (int r = 0; r < size; r++)
            for (int c = 0; c < size; c++)
                if (grid[r][c] == 0) grid[r][c] = (char) ('A' + random.nextInt(26));

        ll_grid.removeAllViews();
        cells = new TextView[size][size];
        // Cells are square: height is the screen width divided by size (1080 / 9 = 120 px), and
        // width comes from equal weights.
        int cellPx = getResources().getDisplayMetrics().widthPixels / size;
        for (int r = 0; r < size; r++) {
            LinearLayout row = new LinearLayout(this);
            for (int c = 0; c < size; c++) {
                TextView cell = new TextView(this);
                cell.setGravity(Gravity.CENTER);
                cell.setText(String.valueOf(grid[r][c]));
                cell.setTextColor(getResources().getColor(R.color.app_dark_bg));
                // The unkeyed tag holds the cell's position for onClick; the keyed tag under
                // puzzle_grid holds the found marker.
                cell.setTag(new int[]{r, c});
                cell.setOnClickListener(this);
                row.addView(cell, new LinearLayout.LayoutParams(0, cellPx, 1f));
                cells[r][c] = cell;
            }
            ll_grid.addView(row);
        }
        showWords();
    }

    private boolean placeWords(Random random) {
        grid = new char[size][size];
        for (String w : words) {
            boolean placed = false;
            // Up to 300 random starts and directions per word before giving up on this size.
            for (int t = 0; t < 300 && !placed; t++) {
                int[] d = DIRS[random.nextInt(DIRS.length)];
                int r = random.nextInt(size), c = random.nextInt(size);
                int er = r + d[0] * (w.length() - 1), ec = c + d[1] * (w.length() - 1);
                // Rejects runs that leave the grid; ec is never negative because no direction
                // moves left.
                if (er < 0 || er >= size || ec >= size) continue;
                placed = true;
                for (int i = 0; i < w.length(); i++) {
                    char g = grid[r + d[0] * i][c + d[1] * i];
                    // A cell may be shared only if it already holds the same letter, which lets
                    // words cross.
                    if (g != 0 && g != w.charAt(i)) placed = false;
                }
                if (placed)
                    for (int i = 0; i < w.length(); i++)
                        grid[r + d[0] * i][c + d[1] * i] = w.charAt(i);
            }
            // One word that cannot be placed fails the whole size, and buildGrid retries one size
            // larger.
            if (!placed) return false;
        }
        return true;
    }

    private void showWords() {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (String w : words) {
            int start = sb.length();
            sb.append(w);
            // Found words are struck through; three blanks separate the words.
            if (found.contains(w))
                sb.setSpan(new StrikethroughSpan(), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append("   ");
        }
        tv_words.setText(sb);
    }

    @Override
    public void onClick(View v) {
        int[] pos = (int[]) v.getTag();
        // The first tap of a pair is only remembered and shaded; nothing is checked yet.
        if (first == null) {
            first = pos;
            v.setBackgroundColor(getResources().getColor(R.color.lightgray2));
            return;
        }
        int[] start = first;
        first = null;
        // Unit step from the first tap to the second. For (2,1) then (5,4), dr=1, dc=1 and len=4,
        // reading cells (2,1), (3,2), (4,3), (5,4).
        int dr = Integer.signum(pos[0] - start[0]), dc = Integer.signum(pos[1] - start[1]);
        int len = Math.max(Math.abs(pos[0] - start[0]), Math.abs(pos[1] - start[1])) + 1;
        // Only horizontal, vertical or exact 45 degree runs of two or more cells count; tapping
        // the same cell twice or a crooked pair leaves an empty selection that matches nothing.
        boolean line = (dr == 0 || dc == 0 || Math.abs(pos[0] - start[0]) == Math.abs(pos[1] - start[1])) && len > 1;
        String picked = "";
        if (line)
            for (int i = 0; i < len; i++)
                picked += grid[start[0] + dr * i][start[1] + dc * i];
        // Comparing the reverse as well lets a word be tapped from either end.
        String reversed = new StringBuilder(picked).reverse().toString();
        // Words already found are skipped, so finding one again changes nothing; if several
        // unfound words match, the last in list order wins.
        String word = null;
        for (String w : words)
            if (!found.contains(w) && (w.equals(picked) || w.equals(reversed))) word = w;
        if (word != null) {
            // Each cell of the run gets the found mark, so crossing words keep their color when
            // another word through them is found later.
            found.add(word);
            for (int i = 0; i < len; i++)
                cells[start[0] + dr * i][start[1] + dc * i].setTag(R.id.puzzle_grid, "found");
            showWords();
        }
        // Repaints every cell after each second tap, clearing the first tap's shading and leaving
        // only found cells colored.
        for (int r = 0; r < size; r++)
            for (int c = 0; c < size; c++)
                cells[r][c].setBackgroundColor(cells[r][c].getTag(R.id.puzzle_grid) != null
                        ? getResources().getColor(R.color.orange_text) : 0);
        // Submits once, on the tap that finds the last word; the answer is all the words joined by
        // commas.
        if (word != null && found.size() == words.size())
            submitContest(this, contestId, TextUtils.join(",", words), "You have successfully completed the contest.\n" + TextUtils.join(", ", words));
    }

    private void getContest() {
        String url = "https://www.jewel-app.example/apiv1/contest_listing.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadContest(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utilities.showToast(PuzzleContest.this, getResources().getString(R.string.somethingwrong));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "contest_listing");
                params.put("device_type", "android");
                // Missing preferences send empty strings rather than failing.
                params.put("user_id", SharedPrefsManager.getString(getApplicationContext(), "USER_ID", ""));
                params.put("mobile_no", SharedPrefsManager.getString(getApplicationContext(), "MOBILE_NO", ""));
                return params;
            }
        };
        // 30 second timeout and no retries, so a slow reply goes straight to the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyController.getInstance().addToRequestQueue(stringRequest, "json_brandnames_req");
    }

    /** Sends the entry for a finished contest (also the jigsaw game's); success shows the message and leads home. */
    public static void submitContest(final BaseActivity activity, final String contestId, final String answer, final String message) {
        // Timestamp, encoded ids and hash are computed once here, so every call of getParams sends
        // the same values.
        final String TimeStamp = activity.getTimeStamp();
        final String user_id = activity.getBase64(SharedPrefsManager.getString(activity, "USER_ID", ""));
        final String mobile_no = activity.getBase64(SharedPrefsManager.getString(activity, "MOBILE_NO", ""));
        final String encrypted_value = activity.MD5(TimeStamp);
        String url = "https://contest-api.example/apiv1/contest_submit.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optString("responseCode").equalsIgnoreCase("success")) {
                        // The dialog cannot be cancelled, so the only way out is OK, which opens
                        // HomeScreenActivity and finishes the calling activity.
                        new MaterialDialog.Builder(activity)
                                .content(message)
                                .positiveText(activity.getResources().getString(R.string.ok))
                                .typeface(Utilities.setFonts(activity, Utilities.getBoldFont()), Utilities.setFonts(activity, Utilities.getBoldFont()))
                                .cancelable(false)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        activity.startActivity(new Intent(activity, HomeScreenActivity.class));
                                        activity.finish();
                                    }
                                }).show();
                    } else {
                        // A reply with any other code shows the server's message and leaves the
                        // activity open.
                        Utilities.showToast(activity, object.optString("responseMessage"));
                    }
                } catch (Exception ex) {
                    // A reply that cannot be parsed is only logged; the user sees nothing.
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Utilities.showToast(activity, activity.getResources().getString(R.string.somethingwrong));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "submit_contest");
                params.put("device_type", "android");
                params.put("user_id", user_id);
                params.put("mobile_no", mobile_no);
                params.put("timestamp", TimeStamp);
                params.put("encrypted_value", encrypted_value);
                params.put("contest_id", contestId);
                params.put("answer", answer);
                // Sent as 1 on every call.
                params.put("is_correct", "1");
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyController.getInstance().addToRequestQueue(stringRequest, "json_brandnames_req");
    }
}

/*
 * Plays a TV input source in a TvView and swaps to an error text when playback fails. The input id
 * arrives as the INPUT_ID intent extra in onCreate. onStart attaches the input callback and tunes,
 * and onStop detaches it and resets the view, so tuning repeats each time the activity becomes
 * visible. Each callback event is checked against the stored id, and after a matching event
 * exactly one of the two views is shown.
 */
package axis.androidtv.sdk.app.launcher.input;

import android.media.tv.TvView;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import axis.android.sdk.common.util.StringUtils;
import axis.androidtv.sdk.app.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amazon.android.Kiwi;

public class InputPlayerActivity extends AppCompatActivity {

    public static final String INPUT_ID = "input_id";

    @BindView(R.id.input_tv_view)
    TvView tvView;

    @BindView(R.id.input_play_error_msg)
    TextView errorMsg;

    private String inputId;

    /**
     * Connection failure, disconnection and unavailable video all go to onPlayError, each with its
     * own message; the unavailable reason code is not read, so every reason shows the same text.
     */
    private TvView.TvInputCallback inputCallback = new TvView.TvInputCallback() {
        @Override
        public void onConnectionFailed(String inputId) {
            onPlayError(inputId, getString(R.string.input_error_connection_failed));
        }

        @Override
        public void onDisconnected(String inputId) {
            onPlayError(inputId, getString(R.string.input_error_disconnected));
        }

        @Override
        public void onVideoAvailable(String inputId) {
            onInputVideoAvailable(inputId);
        }

        @Override
        public void onVideoUnavailable(String inputId, int reason) {
            onPlayError(inputId, getString(R.string.input_error_video_unavailable));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kiwi is called before the super call here, and the same order is kept in onStart and
        // onStop.
        Kiwi.onCreate(this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_player);

        inputId = getIntent().getStringExtra(INPUT_ID);

        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        Kiwi.onStart(this);
        super.onStart();
        // The callback is attached before tuning so that events from this tune reach the id checks
        // below.
        tvView.setCallback(inputCallback);
        playInputSource(inputId);
    }

    @Override
    protected void onStop() {
        Kiwi.onStop(this);
        super.onStop();
        tvView.setCallback(null);
        tvView.reset();
    }

    private void playInputSource(String inputId) {
        if (StringUtils.isNull(inputId)) {
            return;
        }

        // Reset drops any earlier session before tuning; Uri.EMPTY passes no channel, so the input
        // is tuned without one.
        tvView.reset();
        tvView.tune(inputId, Uri.EMPTY);
    }

    private void onInputVideoAvailable(String inputId) {
        if (!StringUtils.isEqual(inputId, this.inputId)) {
            return;
        }

        errorMsg.setVisibility(View.GONE);
        tvView.setVisibility(View.VISIBLE);
    }

    private void onPlayError(String inputId, String errorMessage) {
        if (!StringUtils.isEqual(inputId, this.inputId)) {
            return;
        }

        tvView.setVisibility(View.GONE);
        errorMsg.setVisibility(View.VISIBLE);
        errorMsg.setText(errorMessage);
    }
}

/*
 * Fragment offering to resume playback or restart it. It shares the activity-scoped
 * PlayerViewModel and listens to its playbackStateRelay. Once the item is loaded or prepared, it
 * swaps the progress bar for titles and focuses Resume. Either button hands the chosen start
 * position to the target fragment as a result and removes this fragment. A null state or a stream
 * error shows an error dialog that finishes the activity.
 */
package axis.androidtv.sdk.app.ui.dialogs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProviders

import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.service.model.ItemSummary
import axis.androidtv.sdk.app.databinding.ResumeWatchDialogBinding
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModel
import axis.androidtv.sdk.app.player.viewmodel.PlayerViewModelFactory
import axis.androidtv.sdk.app.utils.CommonUtils
import axis.androidtv.sdk.app.utils.dialog.DialogUtils

import javax.inject.Inject

class ResumeWatchDialog : BaseFragment() {

    private var _binding: ResumeWatchDialogBinding? = null
    private val binding get() = _binding!!

    private lateinit var playerViewModel: PlayerViewModel

    @Inject
    lateinit var playerViewModelFactory: PlayerViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment gets the same PlayerViewModel instance as other
        // users of that activity's provider.
        playerViewModel = ViewModelProviders.of(requireActivity(), playerViewModelFactory).get(PlayerViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ResumeWatchDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId() = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission reruns setupTitles, and a stream error goes to onError.
        disposables.add(playerViewModel.playbackStateRelay
                .subscribe(
                        { setupTitles(it) },
                        { onError(it) }
                )
        )

        with(binding) {
            // Resume reuses the activity intent's START_POSITION extra, which is 0 if absent; for
            // example, 90000 there is passed on as 90000.
            resumeBtn.setOnClickListener { startPlaying(requireActivity().intent.getLongExtra("START_POSITION", 0)) }

            resetBtn.setOnClickListener { startPlaying(0) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    fun setupTitles(playbackState: Pair<PlayerViewModel.PlaybackState, String>?) {
        if (playbackState?.first == null) {
            onError()
            return
        }
        // Any other state leaves the views unchanged.
        if (playbackState.first == PlayerViewModel.PlaybackState.ITEM_DETAIL_LOADED
                || playbackState.first == PlayerViewModel.PlaybackState.ITEM_PREPARED
                || playbackState.first == PlayerViewModel.PlaybackState.NEXT_ITEM_PREPARED) {

            with(binding) {
                resumeWatchProgressBar.visibility = View.GONE
                resumeWatchContent.visibility = View.VISIBLE

                resumeBtn.requestFocus()

                with(playerViewModel) {
                    // Episodes show the parent show's title plus a season/episode subtitle, while
                    // other types show only their own title.
                    if (item.type == ItemSummary.TypeEnum.EPISODE) {
                        resumeWatchTitle.text = showItem.title
                        resumeWatchSubtitle.text = CommonUtils.getSeasonEpisodeString(context, item)
                    } else {
                        resumeWatchTitle.text = item.title
                    }
                }
            }
        }
    }

    fun onError(throwable: Throwable? = null) {
        // The throwable is ignored, and the dialog's callback finishes the whole activity.
        DialogUtils.showDialogWithCode(101, { _, _ -> requireActivity().finish() }, false)
    }

    private fun startPlaying(startPosition: Long) {
        val resumeData = Intent()
        resumeData.putExtra("START_POSITION", startPosition)
        // Delivers request code 1 with RESULT_OK directly to the target fragment; Restart sends 0.
        targetFragment?.onActivityResult(1, Activity.RESULT_OK, resumeData)
        requireFragmentManager().beginTransaction()
                .remove(this)
                .commit()
    }
}

/*
 * Shows the member card: a looping video from a raw resource, the member id and a barcode image.
 * The video's lifecycle is spread across callbacks. onStart sets the path and listeners,
 * VideoPreparedListener starts looping playback once the media is ready, and onStop calls
 * stopPlayback. Below Android N, playback is also paused and resumed in onPause and onResume.
 * onViewCreated fills the id row and requests the barcode. If there is no id or no bitmap, the id
 * views are hidden.
 */
package com.jalrovia.account.ui

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.jalrovia.account.R
import com.jalrovia.account.viewmodel.MemberCardViewModel
import com.jalrovia.analytics.AnalyticsClient
import com.jalrovia.analytics.ScreenName
import dagger.android.support.d_2
import javax.inject.Inject
import kotlinx.android.synthetic.main.member_card_fragment.*

class MemberCardFragment : d_2() {

    @Inject
    lateinit var viewModel: MemberCardViewModel

    @Inject
    lateinit var analyticsClient: AnalyticsClient

    // attachToRoot is false because the fragment attaches the returned view itself, and !! asserts
    // that inflate returned a non-null view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.member_card_fragment, container, false)!!

    override fun onPause() {
        // Below N the video is paused here and restarted in onResume. From N on, the video keeps
        // running while the fragment is paused and is halted only by stopPlayback in onStop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            member_video.pause()
        }
        super.onPause()
    }

    // Playback starts only after the media is prepared, so the listener keeps a reference to the
    // VideoView and sets looping on the prepared player before starting it.
    private class VideoPreparedListener(private val view: VideoView) : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mediaPlayer: MediaPlayer) {
            mediaPlayer.isLooping = true
            view.start()
        }
    }

    // A single stateless object, so the same listener is reused by every fragment instance.
    private object VideoErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            k.a.a.d("MediaPlayer failed: $what")
            return true // true = onErrorListener consumed, so no completion listener is called
            //   false = onCompletionListener will also be called.
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            member_video.start()
        }
        analyticsClient.trackScreen(ScreenName.MEMBER_CARD)
    }

    override fun onStart() {
        super.onStart()

        // dialog is null unless the fragment is shown as a dialog, so the window styling, full
        // width, and screen brightness forced to 1.0f apply only in that case.
        dialog?.window?.let {
            it.setBackgroundDrawable(ContextCompat.getDrawable(it.context, R.drawable.background_dialog_inset))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.attributes = it.attributes.apply { screenBrightness = 1.0f }
        }

        // The URI is rebuilt on every onStart because stopPlayback in onStop ends playback. The
        // package name fills the %s, so it names the raw resource membercard of this app.
        val landscapeVideoPath = "android.resource://%s/raw/membercard".format(requireContext().packageName)
        member_video.setVideoPath(landscapeVideoPath)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // AUDIOFOCUS_NONE stops the video from requesting audio focus, so other audio is not
            // interrupted. The call exists only from API O.
            member_video.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
        member_video.setZOrderOnTop(true)
        member_video.setOnPreparedListener(VideoPreparedListener(member_video))
        member_video.setOnErrorListener(VideoErrorListener)
    }

    override fun onStop() {
        member_video.stopPlayback()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null id text hides the id, divider and barcode, and no barcode is requested. Otherwise
        // the observer is bound to viewLifecycleOwner and registered before requestBarcode, so the
        // result reaches it.
        viewModel.memberIdText(requireContext())?.let { accountId ->
            memberIdView.text = accountId

            viewModel.barcodeBitmap().observe(viewLifecycleOwner, Observer { optionalBitmap ->
                when {
                    // A present value is set on barcode, and an empty result hides the whole id
                    // row.
                    optionalBitmap.isPresent -> barcode.setImageBitmap(optionalBitmap.b())
                    else -> hideMemberIdViews()
                }
            })

            with(resources) {
                viewModel.requestBarcode(displayMetrics.widthPixels, getDimensionPixelOffset(R.dimen.space_unit_8))
            }
        } ?: run {
            hideMemberIdViews()
        }
    }

    private fun hideMemberIdViews() {
        memberIdView.isVisible = false
        memberIdDivider.isVisible = false
        barcode.isVisible = false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}

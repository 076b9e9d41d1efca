/*
 * Hosts the Compose start screen inside a flow fragment and routes the screen's callbacks to
 * navigation. newInstance stores an AuthFlows value in the arguments, and onCreateView reads it
 * back before setting content that draws StartScreen only when a flow was found. Screen choices
 * map to jumps inside the flow activity or to activity-level navigation, while a password reset
 * opens a dialog and an invalid network selection shows a toast.
 */
package com.syletro.driverapp.ui2.start

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.ui.platform.ComposeView

import com.syletro.driverapp.config.AuthFlows
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.storage.RemoteConfigUtil
import com.syletro.driverapp.ui.base.BaseActivity
import com.syletro.driverapp.ui.dialog.PasswordResetDialog
import com.syletro.driverapp.ui.flow.FlowFragment
import com.syletro.driverapp.ui.flow.model.FlowScreen

class StartFragment : FlowFragment() {

    companion object {
        const val AUTH_FLOW = "auth_flow"
        fun newInstance(authFlow: AuthFlows) = StartFragment().apply {
            val args = Bundle()
            args.putSerializable(AUTH_FLOW, authFlow)
            arguments = args
        }
    }

    private var authFlow: AuthFlows? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The typed getSerializable overload exists only from API 33, so older versions use the
        // untyped call with a safe cast; in both paths, missing arguments or a value of the wrong
        // type give null.
        authFlow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(AUTH_FLOW, AuthFlows::class.java)
        } else {
            arguments?.getSerializable(AUTH_FLOW) as? AuthFlows
        }
        return ComposeView(requireContext()).apply {
            setContent {
                // With no auth flow the content is empty, and none of the callbacks below can
                // fire.
                authFlow?.let {
                    StartScreen(
                        parentFragmentManager,
                        authFlow = authFlow!!,
                        navigateToNextScreen = { screenStart ->
                            when (screenStart) {
                                ScreenStart.SIGN_UP -> navigateToSignup()
                                ScreenStart.LOGIN -> navigateToLogin()
                                ScreenStart.POST_LOGIN_CLASSIC -> navigatePostLoginSuccess()
                            }
                        },
                        onClickPasswordReset = { userName, apiUrl ->
                            PasswordResetDialog.showAlertDialog(requireContext(), userName, apiUrl)
                        },
                        onExploreOurAppButtonPressed = {
                            explorerOurApp()
                        },
                        onInvalidNetworkSelection = { message ->
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including when the fragment comes back from the back
        // stack.
        RemoteConfigUtil.refreshParameters()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun navigateToLogin() {
        // withBackStack is true only for the SUBSCRIBE flow; the signup path passes the same
        // flag.
        requireFlowActivity().jumpToId(
            FlowScreen.LOGIN.defaultId,
            withBackStack = authFlow == AuthFlows.SUBSCRIBE
        )
    }

    private fun navigateToSignup() {
        requireFlowActivity().jumpToId(
            FlowScreen.SIGNUP.defaultId,
            withBackStack = authFlow == AuthFlows.SUBSCRIBE
        )
    }

    /**
     * Requires the host activity to be a BaseActivity because of the cast.
     */
    private fun navigatePostLoginSuccess() {
        Navigation.postLoginSuccess(requireActivity() as BaseActivity)
    }

    /**
     * Reached from the explore button; it leaves the auth flow by launching the main activity.
     */
    private fun explorerOurApp() {
        Navigation.launchMainActivity(requireBaseActivity)
    }
}

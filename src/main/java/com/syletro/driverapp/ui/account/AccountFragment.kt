/*
 * Drives the account screen from AccountViewModel's state. onCreateView inflates the layout, wires
 * the buttons, builds the link rows, observes the view model's state, draws whatever data is
 * already held and then starts a refresh. On each state it receives, the observer first clears the
 * status line, then shows progress text, redraws through refreshUI, shows an error dialog, or
 * opens an account URL with a transfer token. refreshUI pulls the account, user and config cards
 * from the view model and fills the wallet, credits, name and card list. Account editing and
 * transfer card links take a round trip: the fragment asks the view model for a transfer token and
 * navigates only when TRANSFER_TOKEN_SUCCESS arrives.
 */
package com.syletro.driverapp.ui.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.RuntimeConfig
import com.syletro.driverapp.content.FilterContext
import com.syletro.driverapp.content.FilterUtil
import com.syletro.driverapp.content.OrganizationText
import com.syletro.driverapp.content.UiCategory
import com.syletro.driverapp.databinding.FragmentAccountBinding
import com.syletro.driverapp.databinding.ViewAccountCardBinding
import com.syletro.driverapp.databinding.ViewAccountCardWalletBinding
import com.syletro.driverapp.databinding.ViewAccountLinkBinding
import com.syletro.driverapp.navigation.ExternalNavigation
import com.syletro.driverapp.navigation.Navigation
import com.syletro.driverapp.rules.CurrencyUtil
import com.syletro.driverapp.ui.account.viewmodel.AccountState
import com.syletro.driverapp.ui.account.viewmodel.AccountViewModel
import com.syletro.driverapp.ui.base.SessionFragment
import com.syletro.driverapp.ui.dialog.ErrorConfirmDialogFragment
import com.syletro.driverapp.ui.dialog.LogoutDialog
import com.syletro.driverapp.ui.dialog.SupportDialogFragment
import com.syletro.driverapp.ui.flow.OpenCodeDialog
import com.syletro.sdk.api.model.Account
import com.syletro.sdk.api.model.ConfigIntegrations
import com.syletro.sdk.api.model.User

/**
 * Fragment to display the Account information
 */
class AccountFragment : SessionFragment() {
    /**
     * Set only in onCreateView and read by most methods here, so none of those may run before the
     * view has been created.
     */
    private lateinit var binding: FragmentAccountBinding
    /**
     * Scoped to this fragment through ViewModelProvider(this); it holds the account, user, cards,
     * error details, transfer token and pending URL that the UI reads back.
     */
    private lateinit var viewModel: AccountViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAccountBinding.inflate(inflater, container, false)

        viewModel = ViewModelProvider(this).get(AccountViewModel::class.java)

        // OpenCode
        OpenCodeDialog.setupOpenCodeDialog(
            parentFragmentManager,
            binding.version,
            AppConfig.getVersionString(requireContext())
        )


        binding.logOutButton.setOnClickListener { onClickLogout() }
        binding.helpButton.setOnClickListener { onClickHelp() }
        binding.accountEditButton.setOnClickListener { onClickAccountEdit() }

        binding.noticesButton.setOnClickListener {
            Navigation.launchLibraryNotices(requireContext())
        }

        // Runs once per view creation; the link rows are appended to binding.accountLinks, not
        // replaced.
        setupAccountLinks(inflater)

        binding.walletCard.accountProcessButton.setOnClickListener { onClickProcess() }
        binding.walletCard.root.setOnClickListener { onClickUpdatePayment() }

        // Setup Credits
        binding.accountCredits.headerIcon.setImageResource(R.drawable.ic_account_balance_wallet)
        binding.accountCredits.headerTitle.text = getString(R.string.account_credits_header_title)
        binding.accountCredits.headerDescription.visibility = View.GONE

        binding.accountCredits.footerIcon.setImageResource(R.drawable.ic_account_gift_card)
        binding.accountCredits.footerTitle.text =
            getString(R.string.account_credits_footer_title)
        // Shown until updateAccountCreditsUI writes the account's referral code here; with a null
        // account the whole card is hidden instead.
        binding.accountCredits.footerLink.text = "…"
        // Tapping the credits card copies the referral code rather than navigating anywhere.
        binding.accountCredits.root.setOnClickListener { copyReferralCodeToClipboard() }

        // Observe state
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer { state: AccountState? ->
                clearStatusMessage()
                // Because the status text is cleared above on every state, it stays visible only
                // while an *_INPROGRESS state is current.
                when (state) {
                    AccountState.REFRESH_INPROGRESS -> {
                        val text = getString(R.string.account_loading_refresh)
                        setStatusMessage(text)
                    }

                    AccountState.REFRESH_SUCCESS -> {
                        refreshUI()
                    }

                    // The error dialog is shown and the screen is still redrawn, so data the view
                    // model already held stays visible after a failed refresh.
                    AccountState.REFRESH_ERROR -> {
                        val errorMessage =
                            getString(R.string.error_account_refresh, viewModel.requireErrorDetails())
                        showError(errorMessage)
                        refreshUI()
                    }

                    AccountState.PROCESS_INPROGRESS -> {
                        val text = getString(R.string.account_loading_process)
                        setStatusMessage(text)
                    }

                    AccountState.PROCESS_SUCCESS -> {
                        refreshUI()
                    }

                    // Unlike a refresh error, a process failure does not redraw, so the last drawn
                    // wallet and credits stay in place.
                    AccountState.PROCESS_ERROR -> {
                        val errorMessage =
                            getString(R.string.error_account_process, viewModel.requireErrorDetails())
                        showError(errorMessage)
                    }

                    // Token fetches reuse the process loading text.
                    AccountState.TRANSFER_TOKEN_INPROGRESS -> {
                        val text = getString(R.string.account_loading_process)
                        setStatusMessage(text)
                    }

                    AccountState.TRANSFER_TOKEN_ERROR -> {
                        val errorMessage =
                            getString(R.string.error_account_edit_token, viewModel.requireErrorDetails())
                        showError(errorMessage)
                    }

                    // Reached after onClickAccountEdit or a transfer card link has called
                    // fetchTransferTokenAndSetPendingUrl; the token and the URL stored by that
                    // call are read back here to open the page.
                    AccountState.TRANSFER_TOKEN_SUCCESS -> {
                        ExternalNavigation.launchAccountUrl(
                            requireContext(),
                            viewModel.requireTransferToken(),
                            viewModel.requirePendingUrl()
                        )
                    }

                    // A null state throws, so the observer never silently ignores a missing value.
                    null -> throw IllegalArgumentException("Unexpected account null state")
                }
            },
        )

        // Draws from whatever the view model already holds, then refreshData reports its progress
        // through the observer above.
        refreshUI()
        viewModel.refreshData()

        return binding.getRoot()
    }

    /**
     * RuntimeConfig.accountLinks is used whenever it is non-null, even if it is empty. Otherwise a
     * list is built from the terms and privacy URLs, and each is added only when TextUtils.isEmpty
     * finds it neither null nor empty. For example, a null accountLinks with terms set and privacy
     * empty gives a single terms row.
     */
    fun setupAccountLinks(inflater: LayoutInflater) {
        val links = RuntimeConfig.accountLinks ?: ArrayList<ConfigIntegrations.SupportInfo>().apply {
            val terms = OrganizationText.termsUrl
            val privacy = OrganizationText.privacyUrl
            if (!TextUtils.isEmpty(terms)) {
                this.add(ConfigIntegrations.SupportInfo().apply {
                    this.data = terms
                    this.label = getString(R.string.account_terms)
                })
            }
            if (!TextUtils.isEmpty(privacy)) {
                this.add(ConfigIntegrations.SupportInfo().apply {
                    this.data = privacy
                    this.label = getString(R.string.account_privacy)
                })
            }
        }


        for (link in links) {
            // With attachToParent set to true, each row is inflated straight into
            // binding.accountLinks, so no addView call is needed.
            val innerBinding = DataBindingUtil.inflate<ViewAccountLinkBinding>(
                inflater,
                R.layout.view_account_link,
                binding.accountLinks,
                true
            )

            innerBinding.linkButton.text = link.label
            // Each row's lambda captures its own loop link and opens that link's data in a custom
            // tab.
            innerBinding.linkButton.setOnClickListener {
                ExternalNavigation.launchCustomTabsIntent(
                    requireContext(),
                    link.data
                )
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the data binding from the destroyed views; the lateinit field still refers to
        // it afterwards.
        binding.unbind()
    }

    fun clearStatusMessage() {
        binding.statusMessage.text = ""
    }

    fun setStatusMessage(message: CharSequence) {
        binding.statusMessage.text = message
    }

    /**
     * Does nothing when the fragment is no longer attached to an activity, so a late error state
     * has no fragment manager to use and shows nothing.
     */
    fun showError(message: String) {
        val activity: FragmentActivity? = getActivity()
        if (activity != null) {
            ErrorConfirmDialogFragment.showNow(activity.supportFragmentManager, message)
        }
    }

    /**
     * The account views come first and accept a null account by hiding their cards; the user is
     * then fetched through requireUser before the name and card list are drawn.
     */
    fun refreshUI() {
        updateAccountsUI(viewModel.account)

        val user = viewModel.requireUser()
        updateUserUI(user, viewModel.accountCards)
    }

    fun updateUserUI(user: User, accountCards: List<ConfigIntegrations.Card>) {
        binding.firstName.text = getString(R.string.account_username, user.firstName, user.lastName)

        // Cleared first so that each refresh rebuilds the list instead of stacking duplicate
        // cards.
        binding.accountCards.removeAllViews()
        // Iterate through each card in the config, dynamically adding the card if its filter matches.
        for (card in accountCards) {
            if (!isCardMatch(card)) continue

            val cardView = AccountCardView(requireContext())
            cardView.populateCardConfig(card)
            // A tap sends the card's footerLinkUrl through onGenericCardClick, which picks the
            // action by URL scheme.
            cardView.binding.getRoot().setOnClickListener { onGenericCardClick(card.footerLinkUrl) }
            binding.accountCards.addView(cardView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun isCardMatch(card: ConfigIntegrations.Card): Boolean {
        // A new FilterContext with no arguments is made for each card, unlike onClickHelp, which
        // passes UiCategory.OTHER.
        val ctx = FilterContext()
        return FilterUtil.isFilterMatch(card.filter, ctx)
    }

    fun updateAccountsUI(account: Account?) {
        updateAccountWalletUI(binding.walletCard, account)
        updateAccountCreditsUI(binding.accountCredits, account)
    }

    /**
     * The wallet shows totalCustomerPastDue as formatted by CurrencyUtil; a null account hides the
     * whole card.
     */
    fun updateAccountWalletUI(walletCard: ViewAccountCardWalletBinding, account: Account?) {
        if (account != null) {
            walletCard.getRoot().visibility = View.VISIBLE
            walletCard.walletAmount.text =
                CurrencyUtil.formatAmount(account.totalCustomerPastDue)
        } else {
            walletCard.getRoot().visibility = View.GONE
        }
    }

    /**
     * The credits header shows totalCredits, and the footer link shows the referral code that
     * copyReferralCodeToClipboard copies.
     */
    fun updateAccountCreditsUI(creditsCard: ViewAccountCardBinding, account: Account?) {
        if (account != null) {
            creditsCard.getRoot().visibility = View.VISIBLE
            creditsCard.headerContent.text =
                CurrencyUtil.formatAmount(account.totalCredits)
            creditsCard.footerLink.text = account.referralCode
        } else {
            creditsCard.getRoot().visibility = View.GONE
        }
    }

    fun onClickHelp() {
        SupportDialogFragment.showNow(
            requireContext(),
            childFragmentManager,
            FilterContext(UiCategory.OTHER),
            null
        )
    }

    fun onClickAccountEdit() {
        // Only starts the token request; navigation happens when the observer gets
        // TRANSFER_TOKEN_SUCCESS, and a failure shows error_account_edit_token.
        viewModel.fetchTransferTokenAndSetPendingUrl(OrganizationText.accountEditUrl)
    }

    fun copyReferralCodeToClipboard() {
        val context = getContext()
        val account = viewModel.account
        // Returns silently when the fragment is detached or no account is loaded, so nothing is
        // copied and no toast appears.
        if (context == null || account == null) return

        // Copy to clipboard
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            context.getString(R.string.referral_clipboard_label),
            account.referralCode
        )
        clipboard.setPrimaryClip(clip)

        // Show toast
        Toast.makeText(
            getActivity(),
            context.getText(R.string.referral_toast_message),
            Toast.LENGTH_SHORT
        ).show()
    }

    fun onClickProcess() {
        // The result arrives through the PROCESS_* states; success redraws the screen.
        viewModel.processWallet()
    }

    fun onClickUpdatePayment() {
        Navigation.launchPaymentUpdate(requireBaseActivity)
    }

    fun onGenericCardClick(url: String) {
        val uri = Uri.parse(url)
        when (uri.scheme) {
            "http", "https" ->
                ExternalNavigation.launchCustomTabsIntent(requireContext(), url)


            "action" -> {
                // The host names the action and a query parameter supplies its target; when that
                // parameter is missing, a toast is shown instead of acting.
                when (uri.host) {
                    "transfer" -> {
                        // getQueryParameter returns the decoded value, so an encoded target such
                        // as https%3A%2F%2Fhost arrives as a usable https URL.
                        val targetUrl = uri.getQueryParameter("url")
                        if (targetUrl != null) {
                            viewModel.fetchTransferTokenAndSetPendingUrl(targetUrl)
                        } else {
                            Toast.makeText(requireContext(), "Cannot transfer: No target URL provided", Toast.LENGTH_SHORT).show()
                        }
                        return
                    }
                    "launch-external-app" -> {
                        val packageId = uri.getQueryParameter("android_packageid")
                        if (packageId != null) {
                            ExternalNavigation.launchExternalApp(requireContext(), packageId)
                        } else {
                            Toast.makeText(requireContext(), "Cannot launch external app: Missing package ID.", Toast.LENGTH_SHORT).show()
                        }
                        return
                    }
                    else -> Toast.makeText(requireContext(), "Unsupported URL format", Toast.LENGTH_SHORT).show()
                }
                return
            }

            "transfer" -> {
                // Replace with HTTPS and request a transfer token before navigating
                viewModel.fetchTransferTokenAndSetPendingUrl(
                    url.replace(
                        "transfer://",
                        "https://"
                    )
                )
            }

            else -> Toast.makeText(requireContext(), "Unsupported URL format", Toast.LENGTH_SHORT).show()
        }
    }

    fun onClickLogout() {
        // Only shows LogoutDialog's warning dialog; this fragment does not end the session itself.
        LogoutDialog.showAlertDialogWithWarning(requireBaseActivity)
    }

    companion object {
        /**
         * Takes no arguments and sets no Bundle; the fragment reads all its data from its view
         * model and configuration.
         */
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }
}

/*
 * Renders the start screen where a driver enters an email and, in the CLASSIC auth flow, a
 * password, then starts either sign-in by email or a classic login through StartViewModel.
 * StartScreen holds the field text and error flags as remembered state, sends user actions to the
 * view model, and renders the view model's uiState through TextMessage, which maps each StartState
 * to a status line and, for some states, calls the navigation callback.
 * FlowBackingData.preAuthEmail carries the typed email across navigation so it can be prefilled on
 * return. The CLASSIC flow requires an app with exactly one predefined bastion, which is checked
 * once when the screen enters composition.
 */
package com.syletro.driverapp.ui2.start

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.compose.viewModel
import com.syletro.driverapp.R
import com.syletro.driverapp.config.AppConfig
import com.syletro.driverapp.config.AuthFlows
import com.syletro.driverapp.ui.dialog.CodeDialogFragment
import com.syletro.driverapp.ui.flow.FlowBackingData
import com.syletro.driverapp.ui2.commons.BigPrimaryButton
import com.syletro.driverapp.ui2.commons.DefaultTextField
import com.syletro.driverapp.ui2.commons.EnvironmentDropDownList
import com.syletro.driverapp.ui2.theme.SyleTroTheme
import unnamed.HtmlText

/**
 * Number of taps on the version label that opens the tester code dialog; the counter starts from
 * INIT_COUNT_TO_INIT_TESTER_CODE and is compared for equality after each increment.
 */
const val CLICKS_TO_INIT_TESTER_CODE = 3

/**
 * Starting value of the version-label tap counter and the value it returns to after the dialog is
 * shown, so with 0 and 3 every third tap opens the dialog.
 */
const val INIT_COUNT_TO_INIT_TESTER_CODE = 0

/**
 * Composes the whole start screen and routes every action to the view model or to the caller's
 * callbacks; navigation triggered by the view model's state goes through a wrapper that saves the
 * email and resets the model first.
 */
@Composable
fun StartScreen(
    fragmentManager: FragmentManager,
    authFlow: AuthFlows,
    context: Context = LocalContext.current,
    model: StartViewModel = viewModel(),
    navigateToNextScreen: (ScreenStart) -> Unit,
    onClickPasswordReset: (email: String, bastion: String) -> Unit,
    onExploreOurAppButtonPressed: () -> Unit,
    onInvalidNetworkSelection: (Int) -> Unit
) {
    // The email is held as TextFieldValue state but only its text is passed down, so a new
    // TextFieldValue is built on each change.
    val email = remember {
        mutableStateOf(TextFieldValue(""))
    }
    val password = remember {
        mutableStateOf(TextFieldValue(""))
    }
    // Error flags are only set by the change and submit handlers, so fields show no error until
    // the user types or submits.
    val emailHasError = remember { mutableStateOf(false) }
    val passwordHasError = remember { mutableStateOf(false) }
    // Starts as null until the view model's flow emits, which keeps the status message hidden on
    // the first frame.
    val uiState by model.uiState.collectAsState(initial = null)
    val keyboardController = LocalSoftwareKeyboardController.current

    // Read on every recomposition; it is only non-empty once after navigation has stored an email.
    val prefillEmail = FlowBackingData.preAuthEmail

    // CLASSIC shows the smaller logo to leave room for the password field, reset link and fine
    // print below it.
    val logoHeight = when (authFlow) {
        AuthFlows.CLASSIC -> 90.dp
        else -> 140.dp
    }
    val nextButtonStringResource =
        when (authFlow) {
            AuthFlows.CLASSIC -> R.string.login_register_driver
            else -> R.string.next_button
        }

    // The prefill is consumed and cleared in the same pass, so later recompositions find it empty
    // and do not overwrite what the user types.
    if (!TextUtils.isEmpty(prefillEmail)) {
        email.value = TextFieldValue(prefillEmail)
        FlowBackingData.clearPrefillEmail()
    }

    // Keyed on Unit, so it runs once each time the screen enters composition. For CLASSIC, the
    // view model is initialised before the bastion checks, and the screen throws unless exactly
    // one predefined bastion exists; that bastion is then handed to startFixed.
    LaunchedEffect(key1 = Unit, block = {
        if (authFlow == AuthFlows.CLASSIC) {
            model.initClassicSign()
            if (!AppConfig.hasPredefinedBastion(context)) {
                throw RuntimeException("Screen only works with fixed organization app")
            }
            val bastion = AppConfig.getPredefinedBastionOptions(context)
            if (bastion.size != 1) {
                throw RuntimeException("Screen only works with single organization")
            }
            model.startFixed(bastion[0])
        }
    })

    // Background image fills the Box; the form column is laid out from the top and the button
    // column is pinned to the bottom centre of the same Box.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.drawable.login_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 30.dp)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.login_logo),
                contentDescription = null,
                modifier = Modifier
                    .height(logoHeight)
                    .padding(bottom = 30.dp)
            )
            HtmlText(
                html = stringResource(R.string.login_welcome),
                style = SyleTroTheme.typography.normalLabel6.copy(color = Color.White),
                textAlign = Gravity.CENTER,
                modifier = Modifier.fillMaxWidth()
            )

            // The wrapper stores the current email in FlowBackingData before resetting the model
            // and navigating, so the prefill block above restores it when this screen is composed
            // again.
            uiState?.let {
                TextMessage(
                    modifier = Modifier.fillMaxWidth(),
                    errorDetails = model.errorDetails,
                    navigateToNextScreen = { screen ->
                        FlowBackingData.preAuthEmail = email.value.text
                        model.reset()
                        navigateToNextScreen(screen)
                    },
                    uiState = it
                )
            }
            EnvironmentSelector()

            // The email field validates on every change, so clearing the text shows the
            // required-field error immediately.
            EmailTextField(
                modifier = Modifier.testTag("email_field"),
                email = email.value.text,
                emailHasError = emailHasError.value,
                authFlow = authFlow,
                onValueChange = { newText ->
                    email.value = TextFieldValue(newText)
                    emailHasError.value = email.value.text.isEmpty()
                },
                onDonePressed = {
                    emailHasError.value = email.value.text.isEmpty()
                    if (!emailHasError.value) {
                        // The keyboard stays open while the email is empty, leaving the error
                        // visible with focus in the field.
                        keyboardController?.hide()
                    }
                }
            )
            // The password field, reset link, login button and fine print exist only in the
            // CLASSIC flow.
            if (authFlow == AuthFlows.CLASSIC) {
                ClassicStartComponents(
                    password = password.value.text,
                    passwordHasError = passwordHasError.value,
                    onValueChange = { newText ->
                        password.value = TextFieldValue(newText)
                        passwordHasError.value = password.value.text.isEmpty()
                    },
                    onDonePressed = {
                        emailHasError.value = email.value.text.isEmpty()
                        passwordHasError.value = password.value.text.isEmpty()
                        when {
                            // An empty organization list is checked first, so the invalid-network
                            // callback fires even when fields are empty; for example, empty email
                            // and no options sets the email error flag and still reports
                            // error_login_options_empty, with no login call.
                            model.organizationOptions.isEmpty() -> {
                                onInvalidNetworkSelection(R.string.error_login_options_empty)
                            }
                            !emailHasError.value && !passwordHasError.value -> {
                                // The login bastion comes from AppConfig's single predefined
                                // option, not from model.organizationOptions, which is only used
                                // here as the non-empty guard.
                                val bastion =
                                    AppConfig.getSinglePredefinedBastionOption()

                                model.callLogin(
                                    email.value.text,
                                    password.value.text,
                                    bastion
                                )
                            }
                        }
                    },
                    onClickPasswordReset = {
                        if (model.organizationOptions.isEmpty()) {
                            // Reset needs an organization to build the bastion slug from, so with
                            // no options it reports the same empty-options error as login.
                            onInvalidNetworkSelection(R.string.error_login_options_empty)
                        } else {
                            // The password reset uses the bastion slug of the first available organization.
                            val bastion = model.organizationOptions.first()
                            onClickPasswordReset(email.value.text, bastion.bastionSlugForSelectedEnvironment)
                        }
                    }
                )
            }
        }

        // Holds the bottom actions and the version label, independent of the auth flow except for
        // the next button's label and behaviour.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            SectionButtons(
                modifier = Modifier.padding(top = 25.dp),
                nextButtonStringResource = nextButtonStringResource,
                onNextButtonPressed = {
                    if (authFlow == AuthFlows.CLASSIC) {
                        // In CLASSIC the next button skips field validation and goes straight to
                        // sign-up.
                        navigateToNextScreen(ScreenStart.SIGN_UP)
                    } else {
                        // Uses isBlank, while the field's change handler uses isEmpty, so typing
                        // only spaces shows no error until this button is pressed.
                        emailHasError.value = email.value.text.isBlank()
                        // The email is trimmed here, and the error flag above treats blank text,
                        // such as "  ", as empty.
                        if (!emailHasError.value) {
                            // Only non-CLASSIC flows reach attemptSign; the resulting StartState
                            // then drives navigation through TextMessage.
                            model.attemptSign(
                                email = email.value.text.trim(),
                                authFlows = authFlow
                            )
                        }
                    }
                },
                onExploreOurAppButtonPressed = onExploreOurAppButtonPressed
            )

            AppVersion(fragmentManager = fragmentManager)
        }
    }
}

/**
 * Draws a label and dropdown for choosing the environment and writes the choice to AppConfig as a
 * list index.
 */
@Composable
fun EnvironmentSelector() {
    // This view should be rendered only if there is more than one environment.
    if (AppConfig.isEnvironmentMultiOption()) {
        // Read on each composition; the same list is used for display, the preselected entry and
        // the index lookup.
        val environmentOptions = AppConfig.getEnvironmentOptions()
        val descriptionText = stringResource(id = R.string.environment_select_field_label)
        val textStyle = SyleTroTheme.typography.title4.copy(
            color = Color.White
        )
        Text(
            text = descriptionText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp),
            style = textStyle
        )
        EnvironmentDropDownList(
            list = environmentOptions,
            preselected = environmentOptions.first(), // We assign the default always to the first option
            onSelectionChanged = { selectedOption ->
                val selectedIndex = environmentOptions.indexOf(selectedOption)
                AppConfig.setSelectedEnvironmentOption(selectedIndex)
            }
        )
    }
}

/**
 * Builds the email field; in CLASSIC the keyboard action moves focus to the password field instead
 * of calling onDonePressed.
 */
@Composable
fun EmailTextField(
    modifier: Modifier = Modifier,
    email: String,
    emailHasError: Boolean,
    authFlow: AuthFlows,
    onValueChange: (String) -> Unit,
    onDonePressed: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // Declared var because the CLASSIC branch replaces both values below.
    var keyboardActions = KeyboardActions(onDone = { onDonePressed() })
    var keyboardOptions =
        KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Email, imeAction = ImeAction.Default)

    if (authFlow == AuthFlows.CLASSIC) {
        // These replace the Done handler entirely, so in CLASSIC the onDonePressed passed in is
        // never called from the keyboard.
        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) })
        keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Email, imeAction = ImeAction.Next)
    }

    DefaultTextField(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        text = email,
        placeholderResource = R.string.subscribe_prompt_email,
        isError = emailHasError,
        errorResource = R.string.error_field_required,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
        onValueChange = { newText -> onValueChange(newText) }
    )
}

/**
 * Groups the CLASSIC-only controls; the keyboard Done on the password field and the login button
 * both call the same onDonePressed.
 */
@Composable
fun ClassicStartComponents(
    password: String,
    passwordHasError: Boolean,
    onValueChange: (String) -> Unit,
    onDonePressed: () -> Unit,
    onClickPasswordReset: () -> Unit
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        PasswordTextField(
            modifier = Modifier.testTag("password_field"),
            password = password,
            passwordHasError = passwordHasError,
            onValueChange = onValueChange,
            onDonePressed = onDonePressed
        )

        // The Box lets the reset link align to the end edge while the Column itself aligns
        // children to the start.
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // The whole Row, text and arrow icon, is the tap target for password
                        // reset.
                        onClickPasswordReset()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.login_password_reset),
                    style = SyleTroTheme.typography.title4.copy(color = Color.White)
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_onboarding_outbound_arrow_light),
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }

        // Submits the same way as pressing Done on the password keyboard.
        BigPrimaryButton(
            modifier = Modifier
                .testTag("log_in_button")
                .fillMaxWidth()
                .padding(top = 10.dp),
            text = stringResource(id = R.string.email_login_button),
            textStyle = SyleTroTheme.typography.title2
                .copy(color = Color.White),
            onClick = onDonePressed
        )

        // The fine print string is formatted with three arguments, the organization name, privacy
        // link and terms link, each from its own resource.
        HtmlText(
            html = stringResource(
                R.string.login_fine_print,
                stringResource(R.string.login_organization_name_possessive),
                stringResource(R.string.login_organization_privacy_url),
                stringResource(R.string.login_organization_terms_url)
            ),
            style = SyleTroTheme.typography.normalLabel2.copy(color = Color.White),
            textAlign = Gravity.CENTER,
            modifier = Modifier.padding(20.dp)
        )
    }
}

/**
 * Builds the password field with a trailing icon that toggles between masked and plain text.
 */
@Composable
fun PasswordTextField(
    modifier: Modifier = Modifier,
    password: String,
    passwordHasError: Boolean,
    onValueChange: (String) -> Unit,
    onDonePressed: () -> Unit
) {
    // True means the password is shown in plain text; it starts false, so the field starts masked.
    val passwordVisualTransformation = remember { mutableStateOf(false) }

    val visualTransformation = if (passwordVisualTransformation.value) {
        VisualTransformation.None
    } else {
        // A new PasswordVisualTransformation is created on each recomposition while masked.
        PasswordVisualTransformation()
    }

    val keyboardActions = KeyboardActions(onDone = { onDonePressed() })
    val keyboardOptions =
        KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Password, imeAction = ImeAction.Default)

    DefaultTextField(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        text = password,
        placeholderResource = R.string.email_login_field_password_hint,
        isError = passwordHasError,
        errorResource = R.string.error_field_required,
        visualTransformation = visualTransformation,
        keyboardActions = keyboardActions,
        keyboardOptions = keyboardOptions,
        trailingIcon = {
            val visibilityRes =
                if (passwordVisualTransformation.value) R.drawable.ic_visibility else R.drawable.ic_visibility_off
            IconButton(onClick = { passwordVisualTransformation.value = !passwordVisualTransformation.value }) {
                Icon(painter = painterResource(visibilityRes), contentDescription = null)
            }
        },
        onValueChange = { newText -> onValueChange(newText) }
    )
}

/**
 * Draws the primary next button and, when anonymous entry is enabled, the explore button beneath
 * it.
 */
@Composable
fun SectionButtons(
    modifier: Modifier = Modifier,
    nextButtonStringResource: Int,
    onNextButtonPressed: () -> Unit,
    onExploreOurAppButtonPressed: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Shared base so both buttons get the same bottom spacing and width; each adds its own
        // test tag.
        val modifierButton = Modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()

        BigPrimaryButton(
            modifier = modifierButton.testTag("next_button"),
            text = stringResource(nextButtonStringResource).uppercase(java.util.Locale.ROOT),
            textStyle = SyleTroTheme.typography.normalLabel3.copy(
                color = Color.White,
                fontWeight = FontWeight.W600
            ),
            onClick = onNextButtonPressed
        )
        // The explore button is composed only when AppConfig enables anonymous entry, so its test
        // tag is otherwise absent.
        if (AppConfig.isAnonymousEntryEnabled()) {
            BigPrimaryButton(
                modifier = modifierButton.testTag("explore_our_button"),
                text = stringResource(R.string.anonymous_login).uppercase(java.util.Locale.ROOT),
                textStyle = SyleTroTheme.typography.normalLabel3.copy(
                    color = Color.White,
                    fontWeight = FontWeight.W600
                ),
                onClick = onExploreOurAppButtonPressed
            )
        }
    }
}

/**
 * Shows the app name, version and version code, and doubles as a hidden tap target for the tester
 * code dialog.
 */
@Composable
fun AppVersion(modifier: Modifier = Modifier, fragmentManager: FragmentManager) {
    // Remembered, so taps accumulate across recompositions but restart from the initial value when
    // the screen leaves composition.
    val counter = remember { mutableStateOf(INIT_COUNT_TO_INIT_TESTER_CODE) }
    val slugText = stringResource(id = R.string.app_name)
    // With an app name "App", raw version "1.2" and code 7 this produces "App 1.2 (7)".
    val rawText =
        slugText + " " + AppConfig.getRawVersion() + " (" + AppConfig.getAppVersionCode() + ")"

    Text(
        modifier = modifier.clickable {
            // Example with the constants above: taps one and two raise the counter to 1 and 2; tap
            // three reaches 3, shows the dialog and resets it to 0.
            counter.value = counter.value.inc()
            if (counter.value == CLICKS_TO_INIT_TESTER_CODE) {
                CodeDialogFragment.show(fragmentManager)
                counter.value = INIT_COUNT_TO_INIT_TESTER_CODE
            }
        },
        text = rawText,
        style = SyleTroTheme.typography.smallLabel4.copy(
            color = SyleTroTheme.colors.gray10
        )
    )
}

/**
 * Maps a StartState to a status line and colour; some states also call navigateToNextScreen while
 * being composed, so navigation follows from the state being rendered.
 */
@Composable
fun TextMessage(
    modifier: Modifier = Modifier,
    errorDetails: String,
    navigateToNextScreen: (ScreenStart) -> Unit,
    uiState: StartState
) {
    // errorDetails and the tertiary colour are the defaults; a branch that does not reassign them
    // keeps them, as CLASSIC_ERROR_SESSION does for the message.
    var message = errorDetails
    var color = SyleTroTheme.colors.tertiary

    when (uiState) {
        StartState.START -> {
            // START and CLASSIC_READY clear the message, so the Text below still takes up its
            // place but shows nothing.
            message = String()
        }
        StartState.IN_PROGRESS -> {
            message = stringResource(id = R.string.subscribe_state_inprogress)
        }
        StartState.ALREADY_SUBSCRIBED -> {
            // Navigation is requested before the message is set, so the message only shows for as
            // long as this screen stays composed.
            navigateToNextScreen(ScreenStart.SIGN_UP)
            message = stringResource(id = R.string.subscribe_state_already_subscribed)
        }
        StartState.ALREADY_INVITED -> {
            navigateToNextScreen(ScreenStart.SIGN_UP)
            message = stringResource(id = R.string.subscribe_state_already_invited)
        }
        StartState.ERROR -> {
            color = SyleTroTheme.colors.error
            // The general error wraps errorDetails in a formatted resource and switches to the
            // error colour.
            message = stringResource(id = R.string.error_login_subscribe, errorDetails)
        }
        StartState.START_WITH_SIGNUP -> {
            navigateToNextScreen(ScreenStart.SIGN_UP)
            message = stringResource(id = R.string.subscribe_state_new_subscription)
        }
        StartState.START_WITH_LOGIN -> {
            navigateToNextScreen(ScreenStart.LOGIN)
            message = stringResource(id = R.string.subscribe_state_already_registered)
        }
        StartState.CLASSIC_READY -> {
            message = String()
        }
        StartState.CLASSIC_IN_PROGRESS -> {
            message = stringResource(id = R.string.email_login_status_inprogress)
        }
        StartState.CLASSIC_LOADING_SESSION -> {
            message = stringResource(id = R.string.email_login_status_loading_session)
        }
        StartState.CLASSIC_FULL_SUCCESS -> {
            // Full classic success is the only state that leads to POST_LOGIN_CLASSIC.
            navigateToNextScreen(ScreenStart.POST_LOGIN_CLASSIC)
            message = stringResource(id = R.string.email_login_status_success)
        }
        StartState.CLASSIC_ERROR_GENERAL -> {
            color = SyleTroTheme.colors.error
            message = stringResource(id = R.string.error_onboarding_login, errorDetails)
        }
        // Rendered exactly as the general classic error; the two states differ only upstream.
        StartState.CLASSIC_ERROR_401 -> {
            color = SyleTroTheme.colors.error
            message = stringResource(id = R.string.error_onboarding_login, errorDetails)
        }
        StartState.CLASSIC_ERROR_SESSION -> {
            // Only the colour changes here, so the message shown is errorDetails as passed in,
            // without a wrapping resource.
            color = SyleTroTheme.colors.error
        }
    }

    Text(
        text = message,
        modifier = modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = SyleTroTheme.typography.normalLabel3.copy(color = color)
    )
}

/*
 * Supplies the English wording for the user interface: each method overrides one accessor of
 * Strings and returns a fixed string literal, so nothing is computed, stored or shared between
 * calls. Because Java interns string literals, every call to a given method returns the same
 * String instance. Callers receive labels, button captions, prompts, notices and numbered error
 * messages. Some of these carry padding spaces, trailing separators, line breaks or HTML tags that
 * the display code must handle. The class and each method are final, so the wording can change
 * here but not through a subclass.
 */
package com.zalleria.strings;

/**
 * Dynamic strings displayed at the User Interface level.
 */
public final class EnglishStrings extends Strings {

    /**
     * Begins with a "Developer" prefix, as do the three delete messages further down; each prefix
     * is typed into its own literal rather than added by a shared helper.
     */
    @Override
    public final String invalidProductIdError() {
        return "Developer error: Invalid product ID";
    }

    /**
     * Ends with a colon and a space so a value can follow directly: appending "25" gives "Your
     * current credit balance: 25".
     */
    @Override
    public final String balanceLabel() {
        return "Your current credit balance: ";
    }

    /**
     * Has a space before the colon as well as after it, so appending "10" yields "Credit balance
     * after purchase : 10".
     */
    @Override
    public final String remainingBalanceLabel() {
        return "Credit balance after purchase : ";
    }

    /**
     * The leading and trailing spaces belong to the returned value, as in the other padded button
     * captions here; a caller that trims the text removes them.
     */
    @Override
    public final String okButtonText() {
        return " OK ";
    }

    @Override
    public final String getCancelButtonText() {
        return " Cancel ";
    }

    @Override
    public final String getSubmitButtonText() {
        return " Submit ";
    }

    @Override
    public final String getLoginButtonText() {
        return " Login ";
    }

    @Override
    public final String getBackText() {
        return " Back ";
    }

    /**
     * Unlike the padded button captions above, these two answers carry no surrounding spaces.
     */
    @Override
    public final String yesLabel() {
        return "Yes";
    }

    @Override
    public final String noLabel() {
        return "No";
    }

    @Override
    public final String getNothingSelectedMessage() {
        return "Developer: Please choose the product(s) to delete.";
    }

    /**
     * Reports a delete outcome under a method named for submitting; the wording, not the method
     * name, says which action finished.
     */
    @Override
    public final String getSubmitSuccessMessage() {
        return "Developer: Delete Successful.";
    }

    @Override
    public final String getSubmitFailedMessage() {
        return "Developer: Delete Fail";
    }

    @Override
    public final String incorrectGoogleEmailError() {
        return "Incorrect Google email address.";
    }

    @Override
    public final String getAgreementWarning() {
        return "Please read and accept the Terms and Conditions.";
    }

    @Override
    public final String missingCredentialsMessage() {
        return "Please enter your username and password.";
    }

    /**
     * Names a support contact inside the literal. The same contact appears in six other messages
     * here, each a separate literal, so changing it means editing all seven.
     */
    @Override
    public final String getAccountLockedMessage() {
        return "Your account has been blocked. Please contact support@paylio.example for assistance.";
    }

    /**
     * Differs from getAccountLockedMessage only in naming the device instead of the account as
     * blocked.
     */
    @Override
    public final String deviceBlockedMessage() {
        return "Your device has been blocked. Please contact support@paylio.example for assistance.";
    }

    @Override
    public final String invalidGoogleCredentialsError() {
        return "Please enter a valid Google username and password.";
    }

    @Override
    public final String invalidPinError() {
        return "Please enter a valid pin.";
    }

    @Override
    public final String progressMessage() {
        return "Setting up your purchase";
    }

    /**
     * Takes a number and one of the two unit suffixes below: "Subscription duration: " + "3" +
     * hoursSuffix() gives "Subscription duration: 3 Hour(s) ".
     */
    @Override
    public final String subscriptionLabel() {
        return "Subscription duration: ";
    }

    /**
     * Both unit suffixes pad the unit with a space on each side, so a number placed before it
     * needs no separator of its own.
     */
    @Override
    public final String hoursSuffix() {
        return " Hour(s) ";
    }

    @Override
    public final String daysSuffix() {
        return " Day(s) ";
    }

    @Override
    public final String getPasswordHint() {
        return "Gmail Password";
    }

    /**
     * Supplies only the wording for two differing PIN entries; no comparison happens here, and
     * getEmailMismatchError is the matching text for email.
     */
    @Override
    public final String getPinMismatchError() {
        return "Please check that both PIN entries are the same.";
    }

    @Override
    public final String hamiLabel() {
        return "Pay by Hami";
    }

    @Override
    public final String productTypeLabel() {
        return "Product Type: ";
    }

    @Override
    public final String getEmailHint() {
        return "Gmail Account";
    }

    @Override
    public final String resetPinCredentialsPrompt() {
        return "Please enter your username & password to reset PIN";
    }

    /**
     * Contains HTML underline and font-colour tags, so it shows as intended only where the text is
     * rendered as HTML; displayed raw, the tags appear literally.
     */
    @Override
    public final String getTermsLinkText() {
        return "I verify that I have read, understood and agreed to the <u><FONT COLOR=\"#0000FF\">terms of service</FONT></u>.";
    }

    @Override
    public final String connectingToPaypalMessage() {
        return "Connecting to PayPal";
    }

    /**
     * The four-digit length exists here only as wording; getPinLengthError, newPinPrompt,
     * getPinDescription and getPinHint repeat it, each in its own literal.
     */
    @Override
    public final String getPinLabel() {
        return "Choose a 4-digit PIN that you can remember for subsequent logins";
    }

    @Override
    public final String getConfirmPinLabel() {
        return "Please re-enter your PIN again";
    }

    @Override
    public final String getZongDescription() {
        return "This purchase will be billed to your phone bill at the end of the month via your mobile operator.";
    }

    @Override
    public final String buyButtonText() {
        return " Buy Now ";
    }

    /**
     * A long plain-text notice with no placeholders; getConfirmTitle and getConfirmCheckBoxText
     * follow with a matching heading and opt-out wording.
     */
    @Override
    public final String getConfirmDescription() {
        return "You are now accessing the sandbox version of Paylio. This is meant for testing and demo purposes only. By default, Google Play In-app Billing and Amazon Payments will be displayed in Sandbox. If you have not setup the respective accounts properly for in-app purchasing, these payments will not be available after submitting your app to Paylio. If you are not the developer, please exit immediately.";
    }

    @Override
    public final String getConfirmTitle() {
        return "Notice";
    }

    @Override
    public final String getConfirmCheckBoxText() {
        return "Don't show this message again";
    }

    @Override
    public final String confirmMessage() {
        return "Are you sure you want to reset your PIN?";
    }

    /**
     * Short uppercase status words with no padding, unlike the button captions.
     */
    @Override
    public final String getStatusNotActive() {
        return "OFF";
    }

    @Override
    public final String getStatusActive() {
        return "ON";
    }

    @Override
    public final String dashboardLoadingMessage() {
        return "Setting up User Account Control";
    }

    @Override
    public final String accountTabText() {
        return "My Account";
    }

    @Override
    public final String settingsTabText() {
        return "Settings";
    }

    /**
     * The step captions that follow number the set-up with PIN first, email second and limit last;
     * getPinDialogMessage describes the same three-step process in prose.
     */
    @Override
    public final String getPinDialogTitle() {
        return "What is Parental Control?";
    }

    @Override
    public final String getPinActionText() {
        return "Step 1: Set PIN";
    }

    @Override
    public final String getEmailFormTitle() {
        return "Step 2: Set email";
    }

    @Override
    public final String getProceedText() {
        return "Last Step: Set limit";
    }

    /**
     * The currency unit appears only in this caption; nothing in this class formats amounts.
     */
    @Override
    public final String getSpinnerLabel() {
        return "Budget per month (USD)";
    }

    @Override
    public final String getEmailLabel() {
        return "Please enter your recovery email";
    }

    @Override
    public final String getConfirmEmailLabel() {
        return "Please re-enter your email again";
    }

    /**
     * Starts with three line breaks and puts more between its paragraphs; those blank lines are
     * part of the returned value.
     */
    @Override
    public final String getPinDialogMessage() {
        return "\n\n\nParental Control (PC) allows parents to manage their childrens? monthly spending budget on all Paylio-enabled games in this phone.\n\n\nTurning on PC is as simple as 1-2-3. Simply follow the 3-step process and your child will not be able to spend beyond their budget.";
    }

    @Override
    public final String deviceRegisteredMessage() {
        return "Thank you for registering your device to your account. We have syncronized your previous purchases on this device.";
    }

    @Override
    public final String getPinLengthError() {
        return "Your PIN must be 4-digit long.";
    }

    /**
     * Generic network-trouble wording; unlike the numbered error methods below, its name carries
     * no error number.
     */
    @Override
    public final String generalErrorMessage() {
        return "Oops something went wrong! You may be experiencing trouble connecting to the internet. Please check your network status and try again later.";
    }

    /**
     * Each numbered error method returns one fixed sentence. The choice of which method to call
     * for a given number is made outside this class.
     */
    @Override
    public final String error100Message() {
        return "API version is not supported. Please check for app updates.";
    }

    @Override
    public final String error101Message() {
        return "Parameter(s) missing.";
    }

    /**
     * A second wording for the same numbered error as error103Message; nothing here decides when
     * the sandbox variant applies.
     */
    @Override
    public final String error103SandboxMessage() {
        return "Your application has not been verified.";
    }

    @Override
    public final String error103Message() {
        return "Invalid application.";
    }

    @Override
    public final String error104Message() {
        return "Database Error in server.";
    }

    @Override
    public final String error105Message() {
        return "Your device has been temporarily blocked from making purchases. The mobile operator may still be reviewing previous transactions.";
    }

    @Override
    public final String error106Message() {
        return "Your phone IMEI number is invalid.";
    }

    @Override
    public final String error107Message() {
        return "Your account has been temporarily blocked to make any purchase. The mobile operator may still be reviewing previous transactions.";
    }

    @Override
    public final String error108Message() {
        return "Your PIN or ID is invalid.";
    }

    /**
     * The limit of three linked devices is stated in text only; this class neither enforces nor
     * reads that figure.
     */
    @Override
    public final String error109Message() {
        return "You have more than 3 Android devices linked to your Paylio account. To proceed, you must deauthorise one of your other devices at www.paylio.example.";
    }

    @Override
    public final String error110Message() {
        return "Your product is invalid.";
    }

    @Override
    public final String error111Message() {
        return "Your application version is not updated.";
    }

    @Override
    public final String error113Message() {
        return "Invalid PayPal transaction.";
    }

    @Override
    public final String error114Message() {
        return "You have insufficient virtual credits.";
    }

    @Override
    public final String error150Message() {
        return "This device has been banned permanently due to misuse. Please contact support@paylio.example for assistance.";
    }

    @Override
    public final String error200Message() {
        return "This user account has been banned permanently due to misuse. Please contact support@paylio.example for help.";
    }

    @Override
    public final String error203Message() {
        return "You have already purchased the product.";
    }

    /**
     * Holds the same text as paymentsDiscontinuedNotice in a separate literal, so editing one
     * leaves the other unchanged.
     */
    @Override
    public final String error700Message() {
        return "Please note that payments on this app has been discontinued by the developer. For more information contact support@paylio.example";
    }

    /**
     * Holds the same text as invalidTransactionRefMessage in a separate literal; editing one does
     * not update the other.
     */
    @Override
    public final String error600Message() {
        return "Transaction reference is invalid.";
    }

    @Override
    public final String pinRegisteredMessage() {
        return "Your PIN registered successfully.";
    }

    @Override
    public final String activationFailedMessage() {
        return "Oops, something went wrong. Please try again to activate your product.";
    }

    @Override
    public final String deletePurchaseMessage() {
        return "Delete function is only available in sandbox(developer) environment.";
    }

    /**
     * Returns balance-after-purchase wording, not version text. It is close to
     * remainingBalanceLabel but has no trailing separator.
     */
    @Override
    public final String getVersionLabel() {
        return "Account Balance after Purchase";
    }

    @Override
    public final String taiwanMobileLabel() {
        return "Pay by Taiwan";
    }

    @Override
    public final String getDescriptionOne() {
        return "Prevent excessive spending through Paylio";
    }

    @Override
    public final String getDescriptionThree() {
        return "Set PIN for parental control";
    }

    @Override
    public final String getDescriptionTwo() {
        return "Set email address to recover your PIN";
    }

    @Override
    public final String setSpendingLimitLabel() {
        return "Set spending limit";
    }

    @Override
    public final String getDescriptionFour() {
        return "Set the maximum budget allowed";
    }

    @Override
    public final String getDescriptionFive() {
        return "Click here to recover your PIN via email";
    }

    /**
     * The payment-option captions start here as plain names or short phrases; alipayLabel returns
     * non-Latin script, so displaying it depends on a font that covers those characters.
     */
    @Override
    public final String voucherLabel() {
        return "Virtual Credit";
    }

    @Override
    public final String amazonLabel() {
        return "Amazon Payments";
    }

    @Override
    public final String paypalLabel() {
        return "PayPal";
    }

    @Override
    public final String smsAction() {
        return "My Phone Bill";
    }

    @Override
    public final String marketLabel() {
        return "Google Market";
    }

    @Override
    public final String zongLabel() {
        return "Zong Phone Bill";
    }

    @Override
    public final String molLabel() {
        return "MOLPoints";
    }

    @Override
    public final String alipayLabel() {
        return "支付宝";
    }

    @Override
    public final String cherryCreditsLabel() {
        return "Cherry Credits";
    }

    @Override
    public final String unalisLabel() {
        return "Pay by UNALIS";
    }

    /**
     * The new-PIN and new-email prompts come in pairs, one asking for the value and one for its
     * repetition, which pairs with the mismatch messages above.
     */
    @Override
    public final String newPinPrompt() {
        return "Please enter a new 4-digit PIN";
    }

    @Override
    public final String reenterNewPinPrompt() {
        return "Please re-enter new PIN";
    }

    @Override
    public final String newRecoveryEmailPrompt() {
        return "Please enter a new recovery email";
    }

    @Override
    public final String reenterNewEmailPrompt() {
        return "Please re-enter new email";
    }

    /**
     * Single words with no surrounding spaces, so a caller joining them into a sentence adds its
     * own spacing.
     */
    @Override
    public final String inPreposition() {
        return "in";
    }

    @Override
    public final String forPreposition() {
        return "for";
    }

    @Override
    public final String getNoLimitLabel() {
        return "No Limit";
    }

    @Override
    public final String downloadFailedMessage() {
        return "Download Failed. Please try again!";
    }

    @Override
    public final String insufficientStorageMessage() {
        return "Not enough space to save the file. Please cleanup some of files and try again!";
    }

    @Override
    public final String unauthorizedAppMessage() {
        return "This is an unauthorized application, Please contact support@paylio.example.";
    }

    @Override
    public final String getPinDescription() {
        return "Please enter 4-digit PIN";
    }

    @Override
    public final String getLabelFour() {
        return "Reset your PIN";
    }

    @Override
    public final String turnParentalControlOnLabel() {
        return "Turn PC on";
    }

    /**
     * Begins with two line breaks and separates its two sentences with a blank line; the breaks
     * are part of the value.
     */
    @Override
    public final String getPinNote() {
        return "\n\nNote: Turning off Parental Control will wipe off all the settings.\n\nIf you wish to turn off Parental Control temporarily, please set transactions to no limit.";
    }

    @Override
    public final String getPinSetupTitle() {
        return "Turn Parental Control off";
    }

    @Override
    public final String getLabelFive() {
        return "Set Limit";
    }

    @Override
    public final String getLabelTwo() {
        return "Change PIN recovery email";
    }

    @Override
    public final String getLabelThree() {
        return "Change PIN";
    }

    /**
     * Wraps its text in HTML line breaks and a heading. The heading holds the literal token EMAIL
     * rather than an address, so the returned string names no recipient by itself.
     */
    @Override
    public final String getNewPinSentMessage() {
        return "<br/>A new PIN has been sent to your email at: <br/><br/><h4>EMAIL</h4><br/>";
    }

    @Override
    public final String getPinErrorMessage() {
        return "Oops! You've entered your current PIN incorrectly. Please try again.";
    }

    @Override
    public final String getEmailNotLinkedMessage() {
        return "You have not linked your email with Paylio.Click here to do so.";
    }

    @Override
    public final String loadingMessage() {
        return "Looking for previous transactions";
    }

    @Override
    public final String greetingLabel() {
        return "Welcome back";
    }

    @Override
    public final String getEmailMismatchError() {
        return "The two email addresses that you entered do not match.";
    }

    @Override
    public final String reenterPinPrompt() {
        return "Please re-enter your PIN";
    }

    @Override
    public final String reenterEmailPrompt() {
        return "Please re-enter your email";
    }

    @Override
    public final String getPinHint() {
        return "Please enter current 4-digit PIN";
    }

    /**
     * An embedded line break separates the question from the location line. That line names a
     * fixed directory, so the text does not change with where a file was saved.
     */
    @Override
    public final String downloadCompleteMessage() {
        return "Download was completed, do you want to install now? \nThe file is at /sdcard/download/";
    }

    @Override
    public final String getCancelLabel() {
        return "Cancel Download";
    }

    @Override
    public final String getNameLabel() {
        return "Application Name";
    }

    @Override
    public final String getDateLabel() {
        return "Download starting time";
    }

    @Override
    public final String doneButtonText() {
        return "Install";
    }

    @Override
    public final String getLabelOne() {
        return "Parental Control";
    }

    @Override
    public final String changePinTitle() {
        return "Change PIN";
    }

    @Override
    public final String changeRecoveryEmailTitle() {
        return "Change recovery email";
    }

    @Override
    public final String forgotPinLabel() {
        return "Forget PIN?";
    }

    @Override
    public final String samsungLabel() {
        return "Pay by Samsung";
    }

    @Override
    public final String getSuccessMessage() {
        return "Settings saved successfully";
    }

    @Override
    public final String invalidTransactionRefMessage() {
        return "Transaction reference is invalid.";
    }

    @Override
    public final String downloadErrorMessage() {
        return "Your download was not successful. Please download the file again.";
    }

    @Override
    public final String error800Message() {
        return "You have exceeded your monthly budget.";
    }

    /**
     * The four update strings give a title, a body and two button captions; the body quotes a
     * settings path in escaped double quotes, which appear in the returned text.
     */
    @Override
    public final String getAlipayUpdateTitle() {
        return "Update Alipay";
    }

    @Override
    public final String getAlipayUpdateMessage() {
        return "Download the latest version of Alipay in order to proceed with your purchase. Please ensure that \"Settings > Applications > Unknown sources\" is checked.";
    }

    @Override
    public final String getAlipayUpdateConfirm() {
        return "Download";
    }

    @Override
    public final String getAlipayUpdateCancel() {
        return "Cancel";
    }

    @Override
    public final String paymentsDiscontinuedNotice() {
        return "Please note that payments on this app has been discontinued by the developer. For more information contact support@paylio.example";
    }

    /**
     * Ends with a space so an appended name is separated: "Pay via " plus "Carrier" gives "Pay via
     * Carrier".
     */
    @Override
    public final String carrierNotePrefix() {
        return "Pay via ";
    }

    @Override
    public final String paymentErrorMessage() {
        return "Oops! Something went wrong. Please try again later.";
    }

    /**
     * The sandbox notices are plain text with no placeholders; this one and the next share a
     * sentence pattern but are separate literals.
     */
    @Override
    public final String getMarketUnavailableMessage() {
        return "To enable and test Google Play In-app Billing in Sandbox mode, please ensure that you have setup your Google account properly for in-app purchase. See documentation for details. If you do not intend to enable Google Play In-app Billing for your app, please skip this step.";
    }

    @Override
    public final String getAmazonUnavailableMessage() {
        return "To enable and test Amazon Payments in Sandbox mode, please ensure that you have setup your Amazon account properly for in-app purchase. See documentation for details. If you do not intend to enable Amazon Payments for your app, please skip this step.";
    }

    /**
     * Ends with a space inside the literal, so text appended to it is already separated.
     */
    @Override
    public final String getSandboxUnavailableMessage() {
        return "This option is not available in Sandbox mode. Please complete development and upload your app to Paylio to activate more payments. ";
    }

    @Override
    public final String carrierNoteSuffix() {
        return "";
    }

    @Override
    public final String updateButtonText() {
        return "Update Now";
    }

    @Override
    public final String newVersionMessage() {
        return "New Version Available";
    }

    @Override
    public final String productAvailableTitle() {
        return "Proudct Available";
    }

    @Override
    public final String getReportButtonText() {
        return "Purchase history";
    }

    @Override
    public final String validatingEmailMessage() {
        return "Validating your email";
    }

    @Override
    public final String lowSignalMessage() {
        return "Error initiating payment because the signal strength is low. Please try again later. No charge has been applied to your account.";
    }

    @Override
    public final String productNotInLocationError() {
        return "Sorry, this product cannot be purchased in your current location.";
    }

    /**
     * Ends in a colon with no trailing space, so appending "$1" directly gives "You are about to
     * pay:$1".
     */
    @Override
    public final String getStatusLabel() {
        return "You are about to pay:";
    }

    @Override
    public final String paymentCompletedText() {
        return "Thank you for purchasing";
    }

    @Override
    public final String paymentFailedMessage() {
        return "Error initiating payment. Please try again later. No charge has been applied to your account.";
    }

    @Override
    public final String headerTitle() {
        return "Select Payment Option";
    }

    /**
     * getMolsTitle and getCherryTitle return the same texts as molLabel and cherryCreditsLabel,
     * held in separate literals.
     */
    @Override
    public final String getMolsTitle() {
        return "MOLPoints";
    }

    @Override
    public final String getCherryTitle() {
        return "Cherry Credits";
    }

    @Override
    public final String restoreLinkText() {
        return "Click here if you have bought this before";
    }

    @Override
    public final String getSelectionTitle() {
        return "Delete Purchase";
    }

    @Override
    public final String getHeaderTitle() {
        return "Login to Google account";
    }

    @Override
    public final String reactivatedFreeMessage() {
        return "We have reactivated this product for free as you have bought it previously.";
    }

    @Override
    public final String getAccountNotice() {
        return "Oops, seems like your purchase has been tampered with. Please login and reactivate again.";
    }

    @Override
    public final String consumableNote() {
        return "Please note that this product is non-refundable.";
    }

    @Override
    public final String getInvalidEmailError() {
        return "Please enter a valid email address.";
    }

    @Override
    public final String wifiOr3gPrompt() {
        return "Please enable your WIFI or 3G connection.";
    }

    @Override
    public final String progressTitle() {
        return "Please wait...";
    }

    @Override
    public final String priceChangedError() {
        return "Sorry, we have to cancel the transaction as the price of the product had changed. Please try to purchase again.";
    }

    /**
     * Has no space after the colon, unlike productTypeLabel: "Product:" plus "Gems" gives
     * "Product:Gems".
     */
    @Override
    public final String productLabel() {
        return "Product:";
    }

    @Override
    public final String getHideLabel() {
        return "Hide";
    }

    @Override
    public final String getCloseButtonText() {
        return "Close";
    }
}

/*
 * Supplies fixed display text by overriding each accessor of the base Strings class with a method
 * that returns one constant literal, most of it written as Unicode escapes with some plain ASCII
 * mixed in. The class has no fields and no logic, so every instance returns the same text, and the
 * methods can be called in any order. Literals joined with the plus operator are constant
 * expressions in Java and are folded into a single string at compile time. Several methods return
 * text identical to, or sharing fragments with, other methods; no shared constant ties them
 * together, so each literal has to be edited separately.
 */
package com.zalleria.strings;

/**
 * Chinese translations of the SDK's UI strings.
 */
public final class ChineseStrings extends Strings {

    @Override public String invalidProductIdError() {
        return "\u5f00\u53d1\u8005\u9519\u8bef\u63d0\u793a: \u65e0\u6548\u4ea7\u54c1ID";
    }

    /**
     * Ends with an ASCII colon followed by a space, so a value appended directly after this label
     * is separated from it without the caller adding a space.
     */
    @Override public String balanceLabel() {
        return "\u60a8\u76ee\u524d\u7684\u8d26\u6237\u4f59\u989d: ";
    }

    /**
     * Ends with a space, an ASCII colon and another space, so the separator on each side of the
     * colon comes from the literal itself.
     */
    @Override public String remainingBalanceLabel() {
        return "\u6b64\u6b21\u8d2d\u4e70\u540e\u8d26\u6237\u4f59\u989d : ";
    }

    /**
     * The escaped word is padded with one space on each side. The cancel, submit, login, back and
     * buy button texts follow the same pattern, so any label placed against neighbouring text
     * keeps a visible gap.
     */
    @Override public String okButtonText() {
        return " \u786e\u5b9a ";
    }

    /**
     * Its inner text is the same two escaped characters that getAlipayUpdateCancel returns without
     * padding, so the two methods render the same word with different spacing.
     */
    @Override public String getCancelButtonText() {
        return " \u53d6\u6d88 ";
    }

    @Override public String getSubmitButtonText() {
        return " \u63d0\u4ea4 ";
    }

    @Override public String getLoginButtonText() {
        return " \u767b\u5f55 ";
    }

    @Override public String getBackText() {
        return " \u8fd4\u56de ";
    }

    /**
     * The yes and no labels are single escaped characters with no padding, unlike the padded
     * button texts above.
     */
    @Override public String yesLabel() {
        return "\u662f";
    }

    @Override public String noLabel() {
        return "\u5426";
    }

    /**
     * This message and the next two begin with the same three escaped characters, followed by an
     * ASCII colon and a space. invalidProductIdError opens with those same three characters as
     * well.
     */
    @Override public String getNothingSelectedMessage() {
        return "\u5f00\u53d1\u8005: \u8bf7\u9009\u62e9\u8981\u5220\u9664\u7684\u4ea7\u54c1\u3002";
    }

    @Override public String getSubmitSuccessMessage() {
        return "\u5f00\u53d1\u8005: \u5220\u9664\u6210\u529f\u3002";
    }

    @Override public String getSubmitFailedMessage() {
        return "\u5f00\u53d1\u8005: \u5220\u9664\u5931\u8d25\u3002";
    }

    @Override public String incorrectGoogleEmailError() {
        return "\u9519\u8bef\u7684Google\u90ae\u4ef6\u5730\u5740\u3002";
    }

    @Override public String getAgreementWarning() {
        return "\u8bf7\u9605\u8bfb\u5e76\u540c\u610f\u670d\u52a1\u6761\u6b3e\u3002";
    }

    @Override public String missingCredentialsMessage() {
        return "\u8bf7\u8f93\u5165\u60a8\u7684\u7528\u6237\u540d\u548c\u5bc6\u7801.";
    }

    /**
     * Differs from deviceBlockedMessage only in the two escaped characters after the opening pair;
     * the rest of the literal, including the sentence after the ASCII space, is repeated character
     * for character in both.
     */
    @Override public String getAccountLockedMessage() {
        return "\u60a8\u7684\u8d26\u6237\u5df2\u88ab\u67e5\u5c01\u3002 \u8bf7\u8054\u7cfbsupport@acme.example\u5bfb\u6c42\u534f\u52a9\u3002";
    }

    @Override public String deviceBlockedMessage() {
        return "\u60a8\u7684\u8bbe\u5907\u5df2\u88ab\u67e5\u5c01\u3002 \u8bf7\u8054\u7cfbsupport@acme.example\u5bfb\u6c42\u534f\u52a9\u3002";
    }

    @Override public String invalidGoogleCredentialsError() {
        return "\u8bf7\u8f93\u5165\u4e00\u4e2a\u6709\u6548\u7684Google\u7528\u6237\u540d\u548c\u5bc6\u7801\u3002";
    }

    @Override public String invalidPinError() {
        return "\u8bf7\u8f93\u5165\u4e00\u4e2a\u6709\u6548\u5bc6\u7801\u3002";
    }

    @Override public String progressMessage() {
        return "\u8bbe\u7f6e\u60a8\u7684\u8d2d\u4e70\u9009\u9879";
    }

    @Override public String subscriptionLabel() {
        return "\u8ba2\u9605\u671f: ";
    }

    /**
     * Padded on both sides, so it can sit between a number and the next word without the caller
     * inserting spaces.
     */
    @Override public String hoursSuffix() {
        return " \u5c0f\u65f6 ";
    }

    @Override public String daysSuffix() {
        return "";
    }

    /**
     * The hint begins with a plain ASCII word and a space before the escaped text; getEmailHint
     * follows the same pattern.
     */
    @Override public String getPasswordHint() {
        return "Gmail \u5bc6\u7801";
    }

    @Override public String getPinMismatchError() {
        return "\u8bf7\u786e\u8ba4\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u76f8\u540c\u3002";
    }

    /**
     * Returned as plain ASCII text; taiwanMobileLabel and unalisLabel are built the same way.
     */
    @Override public String hamiLabel() {
        return "Pay by Hami";
    }

    @Override public String productTypeLabel() {
        return "\u4ea7\u54c1\u7c7b\u578b: ";
    }

    @Override public String getEmailHint() {
        return "Gmail \u8d26\u6237";
    }

    @Override public String resetPinCredentialsPrompt() {
        return "\u8bf7\u8f93\u5165\u60a8\u7684\u7528\u6237\u540d\u548c\u5f53\u524d\u5bc6\u7801\u8bbe\u7f6e\u65b0\u5bc6\u7801\u3002";
    }

    /**
     * Contains an HTML underline tag pair around part of the text. It only shows as underlined
     * where the string is passed through an HTML-aware renderer; a plain text view shows the tags
     * literally.
     */
    @Override public String getTermsLinkText() {
        return "\u6211\u5df2\u9605\u8bfb\u5e76\u786e\u5b9a\u540c\u610f\u4ea7\u54c1<u>\u670d\u52a1\u6761\u6b3e</u>.";
    }

    @Override public String connectingToPaypalMessage() {
        return "\u8fde\u63a5\u81f3PayPal";
    }

    /**
     * The PIN length here is written with escaped characters rather than a digit, unlike the
     * prompts further down that use the ASCII digit 4.
     */
    @Override public String getPinLabel() {
        return "\u8f93\u5165\u4e00\u4e2a\u56db\u4f4d\u6570\u5bc6\u7801\u3002\u8bf7\u8bb0\u4f4f\u5bc6\u7801\u4ee5\u4fbf\u4e0b\u6b21\u767b\u5f55\u7cfb\u7edf\u3002";
    }

    @Override public String getConfirmPinLabel() {
        return "\u8bf7\u786e\u8ba4\u5e76\u91cd\u65b0\u8f93\u5165\u56db\u4f4d\u6570\u5bc6\u7801";
    }

    @Override public String getZongDescription() {
        return "\u6b64\u9879\u8d2d\u4e70\u5c06\u5728\u672c\u6708\u5e95\u901a\u8fc7\u60a8\u6240\u4f7f\u7528\u7684\u79fb\u52a8\u8fd0\u8425\u5546\u8ba1\u5165\u60a8\u7684\u7535\u8bdd\u8d26\u5355\u3002";
    }

    @Override public String buyButtonText() {
        return " \u7acb\u5373\u8d2d\u4e70 ";
    }

    /**
     * The three pieces are concatenated literals, so the result is one compile-time constant. Each
     * piece ends on a full-width or ASCII character with no added space, so the joins introduce no
     * whitespace.
     */
    @Override public String getConfirmDescription() {
        return "\u60a8\u73b0\u5728\u6b63\u63a5\u5165Acme\u7684sandbox\u7248\u672c\u3002 \u8fd9\u4e2a\u7248\u672c\u53ea\u9002\u7528\u4e8e\u6d4b\u8bd5\u548c\u6f14\u793a\u76ee\u7684\u3002"
                + "\u8bf7\u53c2\u8003http://developer.acme.example\u4e86\u89e3\u5982\u4f55\u4f7f\u7528\u6b64sandbox\u3002\u5982\u679c\u60a8\u4e0d\u662f\u5f00\u53d1\u8005\uff0c"
                + "\u8bf7\u7acb\u5373\u9000\u51fa\u3002";
    }

    @Override public String getConfirmTitle() {
        return "\u6ce8\u610f";
    }

    @Override public String getConfirmCheckBoxText() {
        return "\u4e0d\u518d\u663e\u793a\u6b64\u4fe1\u606f\u3002";
    }

    @Override public String confirmMessage() {
        return "\u60a8\u786e\u5b9a\u8981\u91cd\u65b0\u8bbe\u5b9a\u5bc6\u7801\u5417\uff1f";
    }

    /**
     * The inactive and active status texts are single escaped characters, each returned unpadded.
     */
    @Override public String getStatusNotActive() {
        return "\u5173";
    }

    @Override public String getStatusActive() {
        return "\u5f00";
    }

    @Override public String dashboardLoadingMessage() {
        return "\u8bbe\u7f6e\u7528\u6237\u63a7\u5236";
    }

    @Override public String accountTabText() {
        return "\u6211\u7684\u8d26\u6237";
    }

    @Override public String settingsTabText() {
        return "\u8bbe\u7f6e";
    }

    @Override public String getPinDialogTitle() {
        return "\u4ec0\u4e48\u662f\u5bb6\u957f\u63a7\u5236\uff1f";
    }

    @Override public String getPinActionText() {
        return "\u7b2c\u4e00\u6b65: \u8bbe\u7f6e\u5bc6\u7801";
    }

    @Override public String getEmailFormTitle() {
        return "\u7b2c\u4e8c\u6b65: \u8bbe\u7f6e\u90ae\u7bb1";
    }

    @Override public String getProceedText() {
        return "\u6700\u540e\u4e00\u6b65: \u8bbe\u7f6e\u6d88\u8d39\u9650\u989d";
    }

    /**
     * Ends with a fixed ASCII currency code in parentheses, so the unit shown does not depend on
     * any locale setting.
     */
    @Override public String getSpinnerLabel() {
        return "\u6bcf\u6708\u9884\u7b97\u9650\u989d (USD)";
    }

    @Override public String getEmailLabel() {
        return "\u8bf7\u8f93\u5165\u53d6\u56de\u5bc6\u7801\u90ae\u7bb1";
    }

    @Override public String getConfirmEmailLabel() {
        return "\u8bf7\u518d\u6b21\u8f93\u5165\u53d6\u56de\u5bc6\u7801\u90ae\u7bb1";
    }

    /**
     * Starts with three newline characters and repeats three newlines between the first two parts,
     * plus an ASCII step sequence in digits. The leading newlines push the text down wherever it
     * is shown; trimming the string would remove that spacing.
     */
    @Override public String getPinDialogMessage() {
        return "\n\n\n\u5bb6\u957f\u63a7\u5236\u529f\u80fd\u4f7f\u5bb6\u957f\u53ef\u5728\u6b64\u624b\u673a\u4e0a\u4e3a\u5b69\u5b50\u5728\u88c5\u6709"
                + "Acme\u4ed8\u6b3e\u5e73\u53f0\u7684\u5e94\u7528\u4e2d\u6bcf\u6708\u6d88\u8d39\u8bbe\u5b9a\u6700\u9ad8\u9650\u989d\u3002\n\n\n"
                + "\u5f00\u542f\u5bb6\u957f\u63a7\u5236\u529f\u80fd\u53ea\u9700\u7b80\u5355\u76841-2-3\u6b65\u9aa4\u3002\u6309\u6b64\u4e09\u6b65\u64cd\u4f5c\uff0c"
                + "\u60a8\u7684\u5b69\u5b50\u5c06\u4e0d\u53ef\u652f\u4ed8\u8d85\u8fc7\u9650\u5b9a\u7684\u9884\u7b97\u91d1\u989d\u3002";
    }

    /**
     * The second concatenated piece begins with an ASCII space, which supplies the gap between the
     * two sentences after folding.
     */
    @Override public String deviceRegisteredMessage() {
        return "\u611f\u8c22\u60a8\u5c06\u8bbe\u5907\u6ce8\u518c\u8fde\u63a5\u81f3\u60a8\u7684\u8d26\u6237\u53f7\u3002"
                + " \u6211\u4eec\u5df2\u5c06\u60a8\u7684\u524d\u671f\u8d2d\u4e70\u4ea4\u6613\u8bb0\u5f55\u540c\u6b65\u81f3\u6b64\u8bbe\u5907\u3002";
    }

    /**
     * The required PIN length appears as the ASCII digit 4 here and in newPinPrompt,
     * getPinDescription and getPinHint. No constant links them, so changing the accepted length
     * means editing each of these literals.
     */
    @Override public String getPinLengthError() {
        return "\u60a8\u9700\u8981\u8bbe\u5b9a4\u4f4d\u6570\u957f\u5ea6\u5bc6\u7801\u3002";
    }

    @Override public String generalErrorMessage() {
        return "\u60a8\u7684\u624b\u673a\u53ef\u80fd\u65e0\u6cd5\u8fde\u63a5\u5230\u4e92\u8054\u7f51\u3002\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u72b6\u6001\uff0c\u5e76\u7a0d\u540e\u518d\u8bd5\u3002";
    }

    /**
     * The numbered error methods each return one fixed message keyed only by the number in their
     * name. Nothing in this class maps codes to methods, so whatever selects a message by code
     * lives elsewhere.
     */
    @Override public String error100Message() {
        return "\u4e0d\u652f\u6301\u6b64API\u7248\u672c\u3002\u8bf7\u67e5\u770b\u5e94\u7528\u8f6f\u4ef6\u66f4\u65b0\u60c5\u51b5\u3002";
    }

    @Override public String error101Message() {
        return "\u53c2\u6570\u4e22\u5931\u3002";
    }

    /**
     * Error code 103 has two accessors, this one and error103Message, each with different text.
     * The choice between them is not made in this class.
     */
    @Override public String error103SandboxMessage() {
        return "\u60a8\u7684\u5e94\u7528\u4ea7\u54c1\u672a\u88ab\u5ba1\u6279\u3002";
    }

    @Override public String error103Message() {
        return "\u65e0\u6548\u5e94\u7528\u4ea7\u54c1\u3002";
    }

    @Override public String error104Message() {
        return "\u670d\u52a1\u5668\u6570\u636e\u5e93\u53d1\u751f\u9519\u8bef\u3002";
    }

    @Override public String error105Message() {
        return "\u60a8\u7684\u8bbe\u5907\u6682\u65f6\u88ab\u5c01\u95ed\uff0c\u4e0d\u53ef\u8fdb\u884c\u8d2d\u4e70\u4ea4\u6613\u3002\u79fb\u52a8\u8fd0\u8425\u5546\u53ef\u80fd\u4ecd\u5728\u5ba1\u67e5\u524d\u671f\u4ea4\u6613\u8bb0\u5f55\u3002";
    }

    @Override public String error106Message() {
        return "\u60a8\u7684\u624b\u673aIMEI\u53f7\u7801\u65e0\u6548\u3002";
    }

    /**
     * The first piece ends with an ASCII space after the full-width stop, so the folded string has
     * a space between the two sentences.
     */
    @Override public String error107Message() {
        return "\u60a8\u7684\u8d26\u53f7\u5df2\u88ab\u6c38\u4e45\u5c01\u95ed\uff0c\u4e0d\u53ef\u8fdb\u884c\u4efb\u4f55\u8d2d\u4e70\u4ea4\u6613\u3002 "
                + "\u79fb\u52a8\u8fd0\u8425\u5546\u53ef\u80fd\u4ecd\u5728\u5ba1\u67e5\u524d\u671f\u4ea4\u6613\u8bb0\u5f55\u3002";
    }

    @Override public String error108Message() {
        return "\u60a8\u7684\u5bc6\u7801\u6216\u7528\u6237ID\u65e0\u6548";
    }

    /**
     * The device limit is written as the ASCII digit 3 inside the text. It is not derived from any
     * value, so a different limit elsewhere would not change this message.
     */
    @Override public String error109Message() {
        return "\u60a8\u76ee\u524d\u5df2\u5c06\u8d85\u8fc73\u4e2aAndroid\u8bbe\u5907\u8fde\u63a5\u81f3\u60a8\u7684Acme\u8d26\u53f7\u3002 "
                + "\u5982\u9700\u7ee7\u7eed\u64cd\u4f5c\uff0c\u60a8\u5fc5\u987b\u767b\u9646www.acme.example\u89e3\u9664\u53e6\u4e00\u4e2a\u8bbe\u5907\u6388\u6743\u3002";
    }

    @Override public String error110Message() {
        return "\u60a8\u7684\u4ea7\u54c1\u65e0\u6548\u3002";
    }

    @Override public String error111Message() {
        return "\u60a8\u7684\u5e94\u7528\u7248\u672c\u672a\u7ecf\u66f4\u65b0\u3002";
    }

    @Override public String error113Message() {
        return "\u65e0\u6548\u7684PayPal\u4ea4\u6613\u3002";
    }

    @Override public String error114Message() {
        return "\u60a8\u7684\u865a\u62df\u8d27\u5e01\u4e0d\u8db3\u3002";
    }

    @Override public String error150Message() {
        return "\u7531\u4e8e\u4e0d\u5f53\u4f7f\u7528\uff0c\u6b64\u8bbe\u5907\u5df2\u88ab\u6c38\u4e45\u7981\u7528\u3002\u8bf7\u8054\u7cfbsupport@acme.example\u5bfb\u6c42\u5e2e\u52a9\u3002";
    }

    /**
     * The sentence after the first full-width stop is identical to the closing sentence of
     * error150Message.
     */
    @Override public String error200Message() {
        return "\u7531\u4e8e\u4e0d\u5f53\u4f7f\u7528\uff0c\u6b64\u7528\u6237\u8d26\u53f7\u5df2\u88ab\u6c38\u4e45\u7981\u7528\u3002"
                + "\u8bf7\u8054\u7cfbsupport@acme.example\u5bfb\u6c42\u5e2e\u52a9\u3002";
    }

    @Override public String error203Message() {
        return "\u60a8\u5df2\u7ecf\u8d2d\u4e70\u4e86\u6b64\u4ea7\u54c1\u3002";
    }

    /**
     * The literal is identical, escape for escape, to paymentsDiscontinuedNotice, so an edit to
     * one is not reflected in the other. Its position before error600Message has no effect, since
     * method order in a class does not matter.
     */
    @Override public String error700Message() {
        return "\u8bf7\u6ce8\u610f\uff0c\u8fd9\u4e2a\u5e94\u7528\u7a0b\u5e8f\u7684\u4ed8\u6b3e\u670d\u52a1\u5df2\u7ec8\u6b62\u3002\u6b32\u4e86\u89e3\u66f4\u591a\u4fe1\u606f\uff0c\u8bf7\u8054\u7cfbsupport@acme.example\u3002";
    }

    /**
     * Returns exactly the same literal as invalidTransactionRefMessage.
     */
    @Override public String error600Message() {
        return "\u60a8\u7684\u4ea4\u6613\u662f\u65e0\u6548\u7684\u3002";
    }

    @Override public String pinRegisteredMessage() {
        return "\u60a8\u5df2\u6210\u529f\u6ce8\u518c\u5bc6\u7801\u3002";
    }

    @Override public String activationFailedMessage() {
        return "\u5bf9\u4e0d\u8d77\uff0c\u53d1\u751f\u9519\u8bef\u3002 \u8bf7\u91cd\u65b0\u5c1d\u8bd5\u6fc0\u6d3b\u60a8\u7684\u4ea7\u54c1\u3002";
    }

    @Override public String deletePurchaseMessage() {
        return "\u5220\u9664\u529f\u80fd\u53ea\u5728sandbox(developer)\u73af\u5883\u4e2d\u6709\u6548\u3002";
    }

    @Override public String getVersionLabel() {
        return "\u6b64\u6b21\u8d2d\u4e70\u540e\u8d26\u6237\u4f59\u989d";
    }

    @Override public String taiwanMobileLabel() {
        return "Pay by Taiwan";
    }

    @Override public String getDescriptionOne() {
        return "\u9632\u6b62\u4f7f\u7528Acme\u8fc7\u5ea6\u6d88\u8d39";
    }

    @Override public String getDescriptionThree() {
        return "\u8bbe\u7f6e\u5bb6\u957f\u63a7\u5236\u5bc6\u7801";
    }

    @Override public String getDescriptionTwo() {
        return "\u8bbe\u7f6e\u90ae\u7bb1\u4ee5\u4fbf\u53d6\u56de\u60a8\u7684\u5bc6\u7801";
    }

    /**
     * Returns exactly the same literal as getLabelFive.
     */
    @Override public String setSpendingLimitLabel() {
        return "\u8bbe\u7f6e\u6d88\u8d39\u9650\u989d";
    }

    @Override public String getDescriptionFour() {
        return "\u8bbe\u7f6e\u6700\u9ad8\u6d88\u8d39\u9650\u989d";
    }

    @Override public String getDescriptionFive() {
        return "\u8bf7\u70b9\u51fb\u8fd9\u91cc\u901a\u8fc7\u90ae\u4ef6\u53d6\u56de\u60a8\u7684\u5bc6\u7801";
    }

    /**
     * This and the payment-method labels that follow, such as smsAction and samsungLabel, wrap a
     * method name or escaped word between the same leading pair of characters returned by
     * forPreposition and the same trailing pair returned by carrierNoteSuffix. Each label is a
     * complete literal, though, not built from those methods.
     */
    @Override public String voucherLabel() {
        return "\u4f7f\u7528\u865a\u62df\u5e01\u4ed8\u6b3e";
    }

    @Override public String amazonLabel() {
        return "\u4f7f\u7528\u4e9a\u9a6c\u900a\u652f\u4ed8\u4ed8\u6b3e";
    }

    @Override public String paypalLabel() {
        return "\u4f7f\u7528PayPal\u4ed8\u6b3e";
    }

    @Override public String smsAction() {
        return "\u4f7f\u7528\u6211\u7684\u7535\u8bdd\u8d26\u5355\u4ed8\u6b3e";
    }

    @Override public String marketLabel() {
        return "\u4f7f\u7528Google Market\u4ed8\u6b3e";
    }

    @Override public String zongLabel() {
        return "\u4f7f\u7528\u7535\u8bdd\u8d26\u5355\u4ed8\u6b3e";
    }

    @Override public String molLabel() {
        return "\u4f7f\u7528MOLPoints\u4ed8\u6b3e";
    }

    @Override public String alipayLabel() {
        return "\u4f7f\u7528\u652f\u4ed8\u5b9d\u4ed8\u6b3e";
    }

    @Override public String cherryCreditsLabel() {
        return "\u4f7f\u7528Cherry Credits\u4ed8\u6b3e";
    }

    @Override public String unalisLabel() {
        return "Pay by UNALIS";
    }

    @Override public String newPinPrompt() {
        return "\u8bf7\u8f93\u5165\u65b0\u76844\u4f4d\u6570\u5bc6\u7801";
    }

    @Override public String reenterNewPinPrompt() {
        return "\u8bf7\u91cd\u65b0\u8f93\u5165\u65b0\u5bc6\u7801";
    }

    @Override public String newRecoveryEmailPrompt() {
        return "\u8bf7\u8f93\u5165\u4e00\u4e2a\u65b0\u7684\u5bc6\u7801\u53d6\u56de\u90ae\u7bb1";
    }

    @Override public String reenterNewEmailPrompt() {
        return "\u8bf7\u91cd\u65b0\u8f93\u5165\u65b0\u90ae\u7bb1";
    }

    /**
     * Both prepositions are two-character fragments with no surrounding spaces. Any spacing around
     * them has to come from the pieces they are joined with.
     */
    @Override public String inPreposition() {
        return "\u8d2d\u4e70";
    }

    @Override public String forPreposition() {
        return "\u4f7f\u7528";
    }

    @Override public String getNoLimitLabel() {
        return "\u4e0d\u8bbe\u9650\u5236";
    }

    @Override public String downloadFailedMessage() {
        return "\u4e0b\u8f09\u5931\u6557\u3002\u8acb\u518d\u8a66\u4e00\u6b21!";
    }

    @Override public String insufficientStorageMessage() {
        return "\u6c92\u6709\u8db3\u5920\u7684\u7a7a\u9593\u4f86\u4fdd\u5b58\u6587\u4ef6\u3002\u8acb\u6e05\u7406\u4e00\u4e9b\u6587\u4ef6\uff0c\u7136\u5f8c\u518d\u8a66\u4e00\u6b21!";
    }

    /**
     * Mixes an ASCII comma and space into the escaped text and ends with an ASCII full stop rather
     * than a full-width one.
     */
    @Override public String unauthorizedAppMessage() {
        return "\u9019\u662f\u4e00\u500b\u672a\u7d93\u6388\u6b0a\u7684\u61c9\u7528, \u8acb\u806f\u7d61 support@acme.example.";
    }

    @Override public String getPinDescription() {
        return "\u8bf7\u8f93\u51654\u4f4d\u6570\u5bc6\u7801\u3002";
    }

    @Override public String getLabelFour() {
        return "\u91cd\u8bbe\u5bc6\u7801";
    }

    @Override public String turnParentalControlOnLabel() {
        return "\u5f00\u542f\u5bb6\u957f\u63a7\u5236";
    }

    /**
     * Opens with two newlines and surrounds the first sentence's ASCII full stop with two more.
     * The three pieces fold into one constant, and the last two join with no space between them.
     */
    @Override public String getPinNote() {
        return "\n\n\u8bf7\u6ce8\u610f: \u5173\u95ed\u5bb6\u957f\u63a7\u5236\u529f\u80fd\u4f1a\u6e05\u9664\u5148\u524d\u7684\u8bbe\u7f6e.\n\n"
                + "\u5982\u679c\u60a8\u53ea\u5e0c\u671b\u6682\u65f6\u5173\u95ed\u5bb6\u957f\u63a7\u5236\u529f\u80fd\uff0c\u8bf7\u5728\u8bbe\u5b9a\u6d88\u8d39\u9650\u989d"
                + "\u64cd\u4f5c\u6b65\u9aa4\u4e2d\u9009\u62e9\u4e0d\u8bbe\u9650\u5236.";
    }

    @Override public String getPinSetupTitle() {
        return "\u5173\u95ed\u5bb6\u957f\u63a7\u5236";
    }

    @Override public String getLabelFive() {
        return "\u8bbe\u7f6e\u6d88\u8d39\u9650\u989d";
    }

    @Override public String getLabelTwo() {
        return "\u4fee\u6539\u53d6\u56de\u5bc6\u7801\u90ae\u7bb1";
    }

    /**
     * Returns exactly the same literal as changePinTitle.
     */
    @Override public String getLabelThree() {
        return "\u4fee\u6539\u5bc6\u7801";
    }

    /**
     * Contains HTML line breaks and a heading element wrapping the uppercase ASCII token EMAIL.
     * Any text substitution keyed on that token depends on it staying exactly as written, and the
     * markup only renders in an HTML-aware view.
     */
    @Override public String getNewPinSentMessage() {
        return "\u65b0\u7684\u5bc6\u7801\u5df2\u53d1\u9001\u81f3\u60a8\u7684\u90ae\u7bb1: <br><br><h4>EMAIL</h4><br>";
    }

    @Override public String getPinErrorMessage() {
        return "\u5bf9\u4e0d\u8d77\uff0c\u60a8\u8f93\u5165\u7684\u5bc6\u7801\u9519\u8bef\uff0c\u8bf7\u518d\u8bd5\u4e00\u6b21.";
    }

    /**
     * A single newline separates the two sentences, so the message shows on at least two lines.
     */
    @Override public String getEmailNotLinkedMessage() {
        return "\u60a8\u7684\u90ae\u7bb1\u8fd8\u672a\u4e0eAcme\u7ed1\u5b9a\u3002\n\u8bf7\u70b9\u51fb\u8fd9\u91cc\u7ed1\u5b9a\u90ae\u7bb1.";
    }

    @Override public String loadingMessage() {
        return "\u67e5\u770b\u524d\u671f\u4ea4\u6613\u8bb0\u5f55";
    }

    @Override public String greetingLabel() {
        return "\u6b22\u8fce\u56de\u6765";
    }

    @Override public String getEmailMismatchError() {
        return "\u60a8\u4e24\u6b21\u8f93\u5165\u7684\u90ae\u7bb1\u5730\u5740\u4e0d\u5339\u914d.";
    }

    @Override public String reenterPinPrompt() {
        return "\u8bf7\u518d\u6b21\u8f93\u5165\u60a8\u7684\u5bc6\u7801\u3002";
    }

    @Override public String reenterEmailPrompt() {
        return "\u8bf7\u518d\u6b21\u8f93\u5165\u60a8\u7684\u90ae\u7bb1\u3002";
    }

    @Override public String getPinHint() {
        return "\u8bf7\u8f93\u5165\u5f53\u524d4\u4f4d\u6570\u5bc6\u7801";
    }

    /**
     * A space and a newline follow the first question, and the second line embeds a fixed storage
     * path in ASCII. The path is literal text and is not computed from the device.
     */
    @Override public String downloadCompleteMessage() {
        return "\u4e0b\u8f7d\u5df2\u5b8c\u6210\uff0c\u60a8\u8981\u73b0\u5728\u5b89\u88c5\u5417\uff1f \n\u6b64\u6587\u4ef6\u5b58\u4e8e/SDCard/download/\u3002";
    }

    /**
     * Only a leading space pads this label. getDateLabel does the same, unlike the buttons padded
     * on both sides.
     */
    @Override public String getCancelLabel() {
        return " \u53d6\u6d88\u4e0b\u8f7d";
    }

    @Override public String getNameLabel() {
        return "\u5e94\u7528\u540d\u79f0";
    }

    @Override public String getDateLabel() {
        return " \u5e94\u7528\u4e0b\u8f7d\u542f\u52a8\u65f6\u95f4";
    }

    @Override public String doneButtonText() {
        return "\u5b89\u88c5";
    }

    @Override public String getLabelOne() {
        return "\u5bb6\u957f\u63a7\u5236";
    }

    @Override public String changePinTitle() {
        return "\u4fee\u6539\u5bc6\u7801";
    }

    @Override public String changeRecoveryEmailTitle() {
        return "\u4fee\u6539\u5bc6\u7801\u53d6\u56de\u90ae\u7bb1";
    }

    /**
     * Ends with an ASCII question mark instead of a full-width one.
     */
    @Override public String forgotPinLabel() {
        return "\u5fd8\u8bb0\u5bc6\u7801?";
    }

    @Override public String samsungLabel() {
        return "\u4f7f\u7528Samsung Apps\u4ed8\u6b3e";
    }

    @Override public String getSuccessMessage() {
        return "\u8a2d\u7f6e\u4fdd\u5b58\u6210\u529f";
    }

    @Override public String invalidTransactionRefMessage() {
        return "\u60a8\u7684\u4ea4\u6613\u662f\u65e0\u6548\u7684\u3002";
    }

    @Override public String downloadErrorMessage() {
        return "\u60a8\u7684\u4e0b\u8f7d\u6ca1\u6709\u6210\u529f\u3002\u8bf7\u518d\u6b21\u4e0b\u8f7d\u3002";
    }

    @Override public String error800Message() {
        return "\u60a8\u5df2\u7ecf\u8d85\u8fc7\u8fd9\u4e2a\u6708\u7684\u9884\u7b97\u9650\u5236\u3002";
    }

    @Override public String getAlipayUpdateTitle() {
        return "\u66f4\u65b0\u652f\u4ed8\u5b9d";
    }

    @Override public String getAlipayUpdateMessage() {
        return "\u8bf7\u4e0b\u8f7d\u6700\u65b0\u7248\u672c\u7684\u652f\u4ed8\u5b9d\u5e94\u7528\u7a0b\u5e8f\u3002\u786e\u4fdd\u201c\u8bbe\u7f6e>\u5e94\u7528\u201d\u5185\u5df2\u51c6\u8bb8\u201c\u672a\u77e5\u6765\u6e90\u201d\u3002";
    }

    @Override public String getAlipayUpdateConfirm() {
        return "\u4e0b\u8f7d";
    }

    @Override public String getAlipayUpdateCancel() {
        return "\u53d6\u6d88";
    }

    @Override public String paymentsDiscontinuedNotice() {
        return "\u8bf7\u6ce8\u610f\uff0c\u8fd9\u4e2a\u5e94\u7528\u7a0b\u5e8f\u7684\u4ed8\u6b3e\u670d\u52a1\u5df2\u7ec8\u6b62\u3002\u6b32\u4e86\u89e3\u66f4\u591a\u4fe1\u606f\uff0c\u8bf7\u8054\u7cfbsupport@acme.example\u3002";
    }

    /**
     * An ASCII prefix ending in a space, meant to pair with carrierNoteSuffix. The suffix has no
     * leading space, so a name placed between them has a gap only on its left.
     */
    @Override public String carrierNotePrefix() {
        return "Pay via ";
    }

    /**
     * Ends with a trailing space after the full-width stop, so an exact comparison or a trim sees
     * that extra character.
     */
    @Override public String paymentErrorMessage() {
        return "\u5bf9\u4e0d\u8d77\u3002\u6211\u4eec\u73b0\u5728\u65e0\u6cd5\u5904\u7406\u60a8\u7684\u8bf7\u6c42\u3002\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002 ";
    }

    /**
     * The two concatenated pieces fold into one constant. The first ends with two ASCII spaces,
     * and the second piece's opening sentence also opens getSandboxUnavailableMessage and the
     * second half of getAmazonUnavailableMessage.
     */
    @Override public String getMarketUnavailableMessage() {
        return "\u4f60\u4e0d\u80fd\u5728\u6c99\u7bb1\u6a21\u5f0f\u6d4b\u8bd5Android Market\u7684\u652f\u4ed8\u3002  "
                + "\u8bf7\u5b8c\u6210\u60a8\u7684\u5e94\u7528\u7a0b\u5e8f\u53d1\u5c55, \u7136\u540e\u628a\u5e94\u7528\u7a0b\u5e8f\u4e0a\u4f20\u5230Acme\u3002 \u6211\u4eec\u5c06\u4f1a\u542f\u52a8Android Market\u7684\u652f\u4ed8\u3002";
    }

    /**
     * Unlike the similar market message, the folded string ends with a trailing space.
     */
    @Override public String getAmazonUnavailableMessage() {
        return "\u4f60\u4e0d\u80fd\u5728\u6c99\u7bb1\u6a21\u5f0f\u6d4b\u8bd5Amazon\u7684\u652f\u4ed8\u3002  "
                + "\u8bf7\u5b8c\u6210\u60a8\u7684\u5e94\u7528\u7a0b\u5e8f\u53d1\u5c55, \u7136\u540e\u628a\u5e94\u7528\u7a0b\u5e8f\u4e0a\u4f20\u5230Acme\u3002 \u6211\u4eec\u5c06\u4f1a\u542f\u52a8Amazon\u7684\u652f\u4ed8\u3002 ";
    }

    @Override public String getSandboxUnavailableMessage() {
        return "\u8bf7\u5b8c\u6210\u60a8\u7684\u5e94\u7528\u7a0b\u5e8f\u53d1\u5c55, \u7136\u540e\u628a\u5e94\u7528\u7a0b\u5e8f\u4e0a\u4f20\u5230Acme\u3002 \u6211\u4eec\u5c06\u4f1a\u542f\u52a8\u5176\u4ed6\u652f\u4ed8\u9009\u9879 \u3002";
    }

    @Override public String carrierNoteSuffix() {
        return "\u4ed8\u6b3e";
    }

    @Override public String updateButtonText() {
        return "\u7acb\u5373\u66f4\u65b0";
    }

    @Override public String newVersionMessage() {
        return "\u4e0b\u8f7d\u65b0\u7248\u672c";
    }

    @Override public String productAvailableTitle() {
        return "\u4ea7\u54c1\u53ef\u7528";
    }

    @Override public String getReportButtonText() {
        return "\u8d2d\u4e70\u5386\u53f2\u8bb0\u5f55";
    }

    @Override public String validatingEmailMessage() {
        return "\u8bf7\u67e5\u770b\u60a8\u7684\u90ae\u7bb1\u6709\u6548\u6027";
    }

    /**
     * The first piece ends with an ASCII space, and the final sentence is the same escaped text
     * that closes paymentFailedMessage.
     */
    @Override public String lowSignalMessage() {
        return "\u7531\u4e8e\u6570\u636e\u4f20\u8f93\u4fe1\u53f7\u5f31\uff0c\u4ed8\u6b3e\u542f\u52a8\u51fa\u73b0\u9519\u8bef\u3002 "
                + "\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002 \u672c\u6b21\u64cd\u4f5c\u672a\u4ece\u60a8\u7684\u8d26\u6237\u672a\u652f\u51fa\u4efb\u4f55\u6b3e\u9879\u3002";
    }

    @Override public String productNotInLocationError() {
        return "\u5bf9\u4e0d\u8d77\uff0c\u76ee\u524d\u60a8\u6240\u5728\u533a\u57df\u4e0d\u53ef\u8d2d\u4e70\u6b64\u4ea7\u54c1\u3002";
    }

    @Override public String getStatusLabel() {
        return "\u60a8\u5c06\u652f\u4ed8:";
    }

    @Override public String paymentCompletedText() {
        return "\u611f\u8c22\u8d2d\u4e70\u3002";
    }

    /**
     * The two pieces join with no space between them, whereas lowSignalMessage puts a space before
     * the same closing sentence.
     */
    @Override public String paymentFailedMessage() {
        return "\u542f\u52a8\u4ed8\u6b3e\u4ea4\u6613\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u3002"
                + "\u672c\u6b21\u64cd\u4f5c\u672a\u4ece\u60a8\u7684\u8d26\u6237\u672a\u652f\u51fa\u4efb\u4f55\u6b3e\u9879\u3002";
    }

    /**
     * headerTitle and getHeaderTitle are two separate accessors with different text. Overriding or
     * calling the wrong one changes which heading appears.
     */
    @Override public String headerTitle() {
        return "\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f";
    }

    @Override public String getMolsTitle() {
        return "\u4f7f\u7528MOLPoints\u8d2d\u4e70";
    }

    @Override public String getCherryTitle() {
        return "\u4f7f\u7528Cherry Credits\u8d2d\u4e70";
    }

    @Override public String restoreLinkText() {
        return "\u5982\u679c\u60a8\u4e4b\u524d\u8d2d\u4e70\u8fc7\u672c\u4ea7\u54c1\uff0c\u8bf7\u70b9\u51fb\u8fd9\u91cc";
    }

    @Override public String getSelectionTitle() {
        return "\u5220\u9664\u8d2d\u4e70";
    }

    @Override public String getHeaderTitle() {
        return "\u767b\u5f55\u5230Google\u8d26\u6237";
    }

    @Override public String reactivatedFreeMessage() {
        return "\u7531\u4e8e\u60a8\u4e4b\u524d\u5df2\u4f7f\u7528Acme\u8d2d\u4e70\u4e86\u672c\u4ea7\u54c1\uff0c\u672c\u6b21\u6211\u4eec\u514d\u8d39\u4e3a\u60a8\u6fc0\u6d3b\u6b64\u4ea7\u54c1\u4f7f\u7528\u6743\u9650\u3002";
    }

    @Override public String getAccountNotice() {
        return "\u5bf9\u4e0d\u8d77, \u60a8\u7684\u8d2d\u4e70\u8fc7\u7a0b\u53d7\u5e72\u9884\u4e2d\u65ad\u3002 \u8bf7\u767b\u5f55\u5e76\u518d\u6b21\u6fc0\u6d3b\u3002";
    }

    @Override public String consumableNote() {
        return "\u8bf7\u6ce8\u610f\u8d2d\u4e70\u6b64\u5546\u54c1\u540e\u4e0d\u53ef\u9000\u6b3e.";
    }

    @Override public String getInvalidEmailError() {
        return "\u8bf7\u8f93\u5165\u6709\u6548\u7684\u90ae\u7bb1\u5730\u5740.";
    }

    @Override public String wifiOr3gPrompt() {
        return "\u8bf7\u8fde\u63a5\u81f3WIFI\u62163G\u7f51\u7edc.";
    }

    /**
     * Ends with three ASCII dots rather than a single ellipsis character.
     */
    @Override public String progressTitle() {
        return "\u8bf7\u7b49\u5f85...";
    }

    @Override public String priceChangedError() {
        return "\u5bf9\u4e0d\u8d77\uff0c\u7531\u4e8e\u5546\u54c1\u4ef7\u683c\u5df2\u7ecf\u66f4\u6539\uff0c\u6211\u4eec\u5c06\u53d6\u6d88\u8fd9\u9879\u4ea4\u6613\u3002\u8bf7\u5c1d\u8bd5\u518d\u6b21\u8d2d\u4e70\u3002";
    }

    @Override public String productLabel() {
        return "\u4ea7\u54c1:";
    }

    @Override public String getHideLabel() {
        return "\u9690\u85cf";
    }

    /**
     * Returned without padding, as are doneButtonText and updateButtonText, while the ok, cancel,
     * submit, login, back and buy texts carry a space on each side.
     */
    @Override public String getCloseButtonText() {
        return "\u5173\u95ed";
    }
}

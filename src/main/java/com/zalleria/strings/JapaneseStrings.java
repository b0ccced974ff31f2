package com.zalleria.strings;

/**
 * Japanese (JA) language
 */
public final class JapaneseStrings extends Strings {

	@Override
	public final String invalidProductIdError() {
		return "開発者エラー: 無効な商品ID";
	}

	@Override
	public final String balanceLabel() {
		return "現在のクレジット残高: ";
	}

	@Override
	public final String remainingBalanceLabel() {
		return "購入後のクレジット残高 : ";
	}

	@Override
	public final String okButtonText() {
		return " OK ";
	}

	@Override
	public final String getCancelButtonText() {
		return " キャンセル ";
	}

	@Override
	public final String getSubmitButtonText() {
		return " 送信 ";
	}

	@Override
	public final String getLoginButtonText() {
		return " ログイン ";
	}

	@Override
	public final String getBackText() {
		return " 戻る ";
	}

	@Override
	public final String yesLabel() {
		return "はい";
	}

	@Override
	public final String noLabel() {
		return "いいえ";
	}

	@Override
	public final String getNothingSelectedMessage() {
		return "開発者: 削除する商品を選択してください。";
	}

	@Override
	public final String getSubmitSuccessMessage() {
		return "開発者: 削除に成功しました。";
	}

	@Override
	public final String getSubmitFailedMessage() {
		return "開発者: 削除に失敗しました";
	}

	@Override
	public final String incorrectGoogleEmailError() {
		return "Googleのメールアドレスが正しくありません。";
	}

	@Override
	public final String getAgreementWarning() {
		return "利用規約を読んで同意してください。";
	}

	@Override
	public final String missingCredentialsMessage() {
		return "ユーザー名とパスワードを入力してください。";
	}

	@Override
	public final String getAccountLockedMessage() {
		return "お客様のアカウントはブロックされています。support@paylio.example までお問い合わせください。";
	}

	@Override
	public final String deviceBlockedMessage() {
		return "お客様の端末はブロックされています。support@paylio.example までお問い合わせください。";
	}

	@Override
	public final String invalidGoogleCredentialsError() {
		return "有効なGoogleのユーザー名とパスワードを入力してください。";
	}

	@Override
	public final String invalidPinError() {
		return "有効なPINを入力してください。";
	}

	@Override
	public final String progressMessage() {
		return "購入の準備をしています";
	}

	@Override
	public final String subscriptionLabel() {
		return "購読期間: ";
	}

	@Override
	public final String hoursSuffix() {
		return " 時間 ";
	}

	@Override
	public final String daysSuffix() {
		return " 日 ";
	}

	@Override
	public final String getPasswordHint() {
		return "Gmailのパスワード";
	}

	@Override
	public final String getPinMismatchError() {
		return "2つのPINが同じであることを確認してください。";
	}

	@Override
	public final String hamiLabel() {
		return "Pay by Hami";
	}

	@Override
	public final String productTypeLabel() {
		return "商品の種類: ";
	}

	@Override
	public final String getEmailHint() {
		return "Gmailアカウント";
	}

	@Override
	public final String resetPinCredentialsPrompt() {
		return "PINをリセットするには、ユーザー名とパスワードを入力してください";
	}

	@Override
	public final String getTermsLinkText() {
		return "<u><FONT COLOR=\"#0000FF\">利用規約</FONT></u>を読み、理解し、同意したことを確認します。";
	}

	@Override
	public final String connectingToPaypalMessage() {
		return "PayPalに接続しています";
	}

	@Override
	public final String getPinLabel() {
		return "次回以降のログインのために、覚えやすい4桁のPINを決めてください";
	}

	@Override
	public final String getConfirmPinLabel() {
		return "PINをもう一度入力してください";
	}

	@Override
	public final String getZongDescription() {
		return "この購入代金は、月末に携帯電話会社を通じて携帯電話料金と合わせて請求されます。";
	}

	@Override
	public final String buyButtonText() {
		return " 今すぐ購入 ";
	}

	@Override
	public final String getConfirmDescription() {
		return "PaylioのSandbox版にアクセスしています。これはテストとデモ専用です。Sandboxでは、Google Playアプリ内課金とAmazon Paymentsが初期設定で表示されます。アプリ内課金用のアカウントを正しく設定していない場合、アプリをPaylioに提出した後、これらの支払い方法は利用できません。開発者でない場合は、すぐに終了してください。";
	}

	@Override
	public final String getConfirmTitle() {
		return "お知らせ";
	}

	@Override
	public final String getConfirmCheckBoxText() {
		return "今後このメッセージを表示しない";
	}

	@Override
	public final String confirmMessage() {
		return "PINをリセットしてもよろしいですか？";
	}

	@Override
	public final String getStatusNotActive() {
		return "オフ";
	}

	@Override
	public final String getStatusActive() {
		return "オン";
	}

	@Override
	public final String dashboardLoadingMessage() {
		return "ユーザーアカウント管理を設定しています";
	}

	@Override
	public final String accountTabText() {
		return "マイアカウント";
	}

	@Override
	public final String settingsTabText() {
		return "設定";
	}

	@Override
	public final String getPinDialogTitle() {
		return "ペアレンタルコントロールとは？";
	}

	@Override
	public final String getPinActionText() {
		return "ステップ1: PINの設定";
	}

	@Override
	public final String getEmailFormTitle() {
		return "ステップ2: メールアドレスの設定";
	}

	@Override
	public final String getProceedText() {
		return "最後のステップ: 上限の設定";
	}

	@Override
	public final String getSpinnerLabel() {
		return "1か月の予算 (USD)";
	}

	@Override
	public final String getEmailLabel() {
		return "復旧用のメールアドレスを入力してください";
	}

	@Override
	public final String getConfirmEmailLabel() {
		return "メールアドレスをもう一度入力してください";
	}

	@Override
	public final String getPinDialogMessage() {
		return "\n\n\nペアレンタルコントロール (PC) を使うと、保護者はこの端末のPaylio対応ゲームすべてについて、お子様の1か月の支出予算を管理できます。\n\n\nPCをオンにするのは簡単です。3つのステップに従うだけで、お子様は予算を超えて支出できなくなります。";
	}

	@Override
	public final String deviceRegisteredMessage() {
		return "端末をアカウントに登録していただきありがとうございます。以前の購入をこの端末に同期しました。";
	}

	@Override
	public final String getPinLengthError() {
		return "PINは4桁にしてください。";
	}

	@Override
	public final String generalErrorMessage() {
		return "問題が発生しました。インターネットに接続できていない可能性があります。ネットワークの状態を確認し、しばらくしてからもう一度お試しください。";
	}

	@Override
	public final String error100Message() {
		return "このAPIバージョンはサポートされていません。アプリのアップデートを確認してください。";
	}

	@Override
	public final String error101Message() {
		return "パラメーターが不足しています。";
	}

	@Override
	public final String error103SandboxMessage() {
		return "お客様のアプリケーションは認証されていません。";
	}

	@Override
	public final String error103Message() {
		return "無効なアプリケーションです。";
	}

	@Override
	public final String error104Message() {
		return "サーバーでデータベースエラーが発生しました。";
	}

	@Override
	public final String error105Message() {
		return "お客様の端末は一時的に購入できなくなっています。携帯電話会社が以前の取引を確認中の可能性があります。";
	}

	@Override
	public final String error106Message() {
		return "携帯電話のIMEI番号が無効です。";
	}

	@Override
	public final String error107Message() {
		return "お客様のアカウントは一時的に購入できなくなっています。携帯電話会社が以前の取引を確認中の可能性があります。";
	}

	@Override
	public final String error108Message() {
		return "PINまたはIDが無効です。";
	}

	@Override
	public final String error109Message() {
		return "Paylioアカウントに3台を超えるAndroid端末が連携されています。続けるには、www.paylio.example でほかの端末のいずれかの認証を解除してください。";
	}

	@Override
	public final String error110Message() {
		return "商品が無効です。";
	}

	@Override
	public final String error111Message() {
		return "アプリケーションのバージョンが最新ではありません。";
	}

	@Override
	public final String error113Message() {
		return "無効なPayPal取引です。";
	}

	@Override
	public final String error114Message() {
		return "バーチャルクレジットが不足しています。";
	}

	@Override
	public final String error150Message() {
		return "不正使用のため、この端末は永久に利用停止されました。support@paylio.example までお問い合わせください。";
	}

	@Override
	public final String error200Message() {
		return "不正使用のため、このユーザーアカウントは永久に利用停止されました。support@paylio.example までお問い合わせください。";
	}

	@Override
	public final String error203Message() {
		return "この商品はすでに購入済みです。";
	}

	@Override
	public final String error700Message() {
		return "このアプリでの支払いは開発者により終了されました。詳しくは support@paylio.example までお問い合わせください";
	}

	@Override
	public final String error600Message() {
		return "取引の参照番号が無効です。";
	}

	@Override
	public final String pinRegisteredMessage() {
		return "PINが登録されました。";
	}

	@Override
	public final String activationFailedMessage() {
		return "問題が発生しました。もう一度商品の有効化をお試しください。";
	}

	@Override
	public final String deletePurchaseMessage() {
		return "削除機能はSandbox (開発者) 環境でのみ利用できます。";
	}

	@Override
	public final String getVersionLabel() {
		return "購入後のアカウント残高";
	}

	@Override
	public final String taiwanMobileLabel() {
		return "Pay by Taiwan";
	}

	@Override
	public final String getDescriptionOne() {
		return "Paylioでの使いすぎを防ぐ";
	}

	@Override
	public final String getDescriptionThree() {
		return "ペアレンタルコントロールのPINを設定";
	}

	@Override
	public final String getDescriptionTwo() {
		return "PINを復旧するためのメールアドレスを設定";
	}

	@Override
	public final String setSpendingLimitLabel() {
		return "支出の上限を設定";
	}

	@Override
	public final String getDescriptionFour() {
		return "予算の上限を設定";
	}

	@Override
	public final String getDescriptionFive() {
		return "ここをクリックすると、メールでPINを復旧できます";
	}

	@Override
	public final String voucherLabel() {
		return "バーチャルクレジット";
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
		return "携帯電話料金";
	}

	@Override
	public final String marketLabel() {
		return "Google Market";
	}

	@Override
	public final String zongLabel() {
		return "Zong 携帯電話料金";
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

	@Override
	public final String newPinPrompt() {
		return "新しい4桁のPINを入力してください";
	}

	@Override
	public final String reenterNewPinPrompt() {
		return "新しいPINをもう一度入力してください";
	}

	@Override
	public final String newRecoveryEmailPrompt() {
		return "新しい復旧用メールアドレスを入力してください";
	}

	@Override
	public final String reenterNewEmailPrompt() {
		return "新しいメールアドレスをもう一度入力してください";
	}

	@Override
	public final String inPreposition() {
		return "で";
	}

	@Override
	public final String forPreposition() {
		return "の";
	}

	@Override
	public final String getNoLimitLabel() {
		return "上限なし";
	}

	@Override
	public final String downloadFailedMessage() {
		return "ダウンロードに失敗しました。もう一度お試しください！";
	}

	@Override
	public final String insufficientStorageMessage() {
		return "ファイルを保存する空き容量がありません。不要なファイルを削除してから、もう一度お試しください！";
	}

	@Override
	public final String unauthorizedAppMessage() {
		return "これは許可されていないアプリケーションです。support@paylio.example までお問い合わせください。";
	}

	@Override
	public final String getPinDescription() {
		return "4桁のPINを入力してください";
	}

	@Override
	public final String getLabelFour() {
		return "PINのリセット";
	}

	@Override
	public final String turnParentalControlOnLabel() {
		return "PCをオンにする";
	}

	@Override
	public final String getPinNote() {
		return "\n\n注意: ペアレンタルコントロールをオフにすると、すべての設定が消去されます。\n\nペアレンタルコントロールを一時的にオフにしたい場合は、取引を上限なしに設定してください。";
	}

	@Override
	public final String getPinSetupTitle() {
		return "ペアレンタルコントロールをオフにする";
	}

	@Override
	public final String getLabelFive() {
		return "上限を設定";
	}

	@Override
	public final String getLabelTwo() {
		return "PIN復旧用のメールアドレスを変更";
	}

	@Override
	public final String getLabelThree() {
		return "PINを変更";
	}

	@Override
	public final String getNewPinSentMessage() {
		return "<br/>新しいPINを次のメールアドレスに送信しました: <br/><br/><h4>EMAIL</h4><br/>";
	}

	@Override
	public final String getPinErrorMessage() {
		return "現在のPINが正しくありません。もう一度お試しください。";
	}

	@Override
	public final String getEmailNotLinkedMessage() {
		return "メールアドレスがPaylioと連携されていません。連携するにはここをクリックしてください。";
	}

	@Override
	public final String loadingMessage() {
		return "以前の取引を探しています";
	}

	@Override
	public final String greetingLabel() {
		return "おかえりなさい";
	}

	@Override
	public final String getEmailMismatchError() {
		return "入力した2つのメールアドレスが一致しません。";
	}

	@Override
	public final String reenterPinPrompt() {
		return "PINをもう一度入力してください";
	}

	@Override
	public final String reenterEmailPrompt() {
		return "メールアドレスをもう一度入力してください";
	}

	@Override
	public final String getPinHint() {
		return "現在の4桁のPINを入力してください";
	}

	@Override
	public final String downloadCompleteMessage() {
		return "ダウンロードが完了しました。今すぐインストールしますか？ \nファイルは /sdcard/download/ にあります";
	}

	@Override
	public final String getCancelLabel() {
		return "ダウンロードを中止";
	}

	@Override
	public final String getNameLabel() {
		return "アプリケーション名";
	}

	@Override
	public final String getDateLabel() {
		return "ダウンロード開始時刻";
	}

	@Override
	public final String doneButtonText() {
		return "インストール";
	}

	@Override
	public final String getLabelOne() {
		return "ペアレンタルコントロール";
	}

	@Override
	public final String changePinTitle() {
		return "PINの変更";
	}

	@Override
	public final String changeRecoveryEmailTitle() {
		return "復旧用メールアドレスの変更";
	}

	@Override
	public final String forgotPinLabel() {
		return "PINをお忘れですか？";
	}

	@Override
	public final String samsungLabel() {
		return "Pay by Samsung";
	}

	@Override
	public final String getSuccessMessage() {
		return "設定を保存しました";
	}

	@Override
	public final String invalidTransactionRefMessage() {
		return "取引の参照番号が無効です。";
	}

	@Override
	public final String downloadErrorMessage() {
		return "ダウンロードが完了しませんでした。もう一度ファイルをダウンロードしてください。";
	}

	@Override
	public final String error800Message() {
		return "1か月の予算を超えています。";
	}

	@Override
	public final String getAlipayUpdateTitle() {
		return "Alipayのアップデート";
	}

	@Override
	public final String getAlipayUpdateMessage() {
		return "購入を続けるには、最新版のAlipayをダウンロードしてください。「設定 > アプリケーション > 提供元不明のアプリ」にチェックが入っていることを確認してください。";
	}

	@Override
	public final String getAlipayUpdateConfirm() {
		return "ダウンロード";
	}

	@Override
	public final String getAlipayUpdateCancel() {
		return "キャンセル";
	}

	@Override
	public final String paymentsDiscontinuedNotice() {
		return "このアプリでの支払いは開発者により終了されました。詳しくは support@paylio.example までお問い合わせください";
	}

	@Override
	public final String carrierNotePrefix() {
		return "支払い方法: ";
	}

	@Override
	public final String paymentErrorMessage() {
		return "問題が発生しました。しばらくしてからもう一度お試しください。";
	}

	@Override
	public final String getMarketUnavailableMessage() {
		return "Sandboxモードで Google Play アプリ内課金を有効にしてテストするには、アプリ内課金用にGoogleアカウントを正しく設定してください。詳しくはドキュメントをご覧ください。アプリで Google Play アプリ内課金を有効にしない場合は、この手順をスキップしてください。";
	}

	@Override
	public final String getAmazonUnavailableMessage() {
		return "Sandboxモードで Amazon Payments を有効にしてテストするには、アプリ内課金用にAmazonアカウントを正しく設定してください。詳しくはドキュメントをご覧ください。アプリで Amazon Payments を有効にしない場合は、この手順をスキップしてください。";
	}

	@Override
	public final String getSandboxUnavailableMessage() {
		return "このオプションはSandboxモードでは利用できません。開発を完了してアプリをPaylioにアップロードすると、ほかの支払い方法が有効になります。";
	}

	@Override
	public final String carrierNoteSuffix() {
		return "";
	}

	@Override
	public final String updateButtonText() {
		return "今すぐアップデート";
	}

	@Override
	public final String newVersionMessage() {
		return "新しいバージョンがあります";
	}

	@Override
	public final String productAvailableTitle() {
		return "購入できる商品";
	}

	@Override
	public final String getReportButtonText() {
		return "購入履歴";
	}

	@Override
	public final String validatingEmailMessage() {
		return "メールアドレスを確認しています";
	}

	@Override
	public final String lowSignalMessage() {
		return "電波が弱いため、支払いを開始できませんでした。しばらくしてからもう一度お試しください。料金は請求されていません。";
	}

	@Override
	public final String productNotInLocationError() {
		return "申し訳ありませんが、現在の地域ではこの商品を購入できません。";
	}

	@Override
	public final String getStatusLabel() {
		return "お支払い金額:";
	}

	@Override
	public final String paymentCompletedText() {
		return "ご購入ありがとうございます";
	}

	@Override
	public final String paymentFailedMessage() {
		return "支払いを開始できませんでした。しばらくしてからもう一度お試しください。料金は請求されていません。";
	}

	@Override
	public final String headerTitle() {
		return "支払い方法の選択";
	}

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
		return "以前に購入したことがある場合はここをクリック";
	}

	@Override
	public final String getSelectionTitle() {
		return "購入の削除";
	}

	@Override
	public final String getHeaderTitle() {
		return "Googleアカウントにログイン";
	}

	@Override
	public final String reactivatedFreeMessage() {
		return "以前にご購入いただいているため、この商品を無料で再有効化しました。";
	}

	@Override
	public final String getAccountNotice() {
		return "購入データが改ざんされた可能性があります。ログインして、もう一度有効化してください。";
	}

	@Override
	public final String consumableNote() {
		return "この商品は返金できませんのでご注意ください。";
	}

	@Override
	public final String getInvalidEmailError() {
		return "有効なメールアドレスを入力してください。";
	}

	@Override
	public final String wifiOr3gPrompt() {
		return "WiFiまたは3G接続を有効にしてください。";
	}

	@Override
	public final String progressTitle() {
		return "お待ちください...";
	}

	@Override
	public final String priceChangedError() {
		return "商品の価格が変更されたため、取引をキャンセルしました。もう一度購入してください。";
	}

	@Override
	public final String productLabel() {
		return "商品:";
	}

	@Override
	public final String getHideLabel() {
		return "隠す";
	}

	@Override
	public final String getCloseButtonText() {
		return "閉じる";
	}
}

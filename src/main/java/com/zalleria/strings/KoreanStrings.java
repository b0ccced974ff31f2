/*
 * Supplies the Korean wording for the messages, labels, button captions and numbered error texts
 * that the Strings base type declares, one overriding accessor per message. Every method returns a
 * fixed string literal and the class keeps no fields, so the methods need no set-up, can be called
 * in any order, and always give back the same text. Some literals carry layout inside the text
 * itself: padding spaces, trailing colons, leading newlines and HTML tags. These stay correct only
 * if the text keeps them and the place that shows it honours them, so edits should keep that shape
 * as well as the meaning.
 */
package com.zalleria.strings;

/**
 * Korean (KO) language
 */
public final class KoreanStrings extends Strings {

	@Override
	public String invalidProductIdError()
	{
		// Shown when a product ID is rejected, and worded for the developer rather than the buyer;
		// the leading developer tag marks it that way, like the cancellation messages further
		// down.
		return "개발자 오류: 부적합한 제품 ID";
	}

	@Override
	public String balanceLabel()
	{
		// The colon and trailing space are part of the label, so text appended straight after it,
		// such as a balance figure, is separated from it with no extra spacing in the caller; keep
		// both if the wording changes.
		return "현재 신용 밸런스: ";
	}
	
	@Override
	public String remainingBalanceLabel()
	{
		// Ends in a space but, unlike the current-balance label above, has no colon, so anything
		// concatenated after it follows the words after a single space.
		return "구매 후 크레디트 밸런스 ";
	}

	@Override
	public String okButtonText()
	{
		// Button captions in this class carry one space on each side, which widens the button by
		// padding its text; okButtonText, getCancelButtonText, getSubmitButtonText,
		// getLoginButtonText, getBackText and buyButtonText all follow this pattern.
		return " 확인 ";
	}

	@Override
	public String getCancelButtonText()
	{
		return " 취소 ";
	}

	@Override
	public String getSubmitButtonText()
	{
		return " 제출 ";
	}

	@Override
	public String getLoginButtonText()
	{
		return " 로그인 ";
	}

	@Override
	public String getBackText()
	{
		return " 뒤로 ";
	}

	@Override
	public String yesLabel()
	{
		// The yes and no labels have no padding spaces, unlike the button captions above, so
		// changing one style should not be copied to the other without checking where each is
		// shown.
		return "예";
	}

	@Override
	public String noLabel()
	{
		return "아니오";
	}

	@Override
	public String getNothingSelectedMessage()
	{
		return "개발자: 취소할 제품을 선택하십시오.";
	}

	@Override
	public String getSubmitSuccessMessage()
	{
		return "개발자: 취소 성공";
	}

	@Override
	public String getSubmitFailedMessage()
	{
		return "개발자: 취소 실패";
	}

	@Override
	public String incorrectGoogleEmailError()
	{
		return "Google 이메일 주소가 잘못되었습니다.";
	}

	@Override
	public String getAgreementWarning()
	{
		return "계약 약관 내용을 모두 읽었으며 내용에 동의합니다.";
	}

	@Override
	public String missingCredentialsMessage()
	{
		return "유효한 사용자 이름과 암호를 입력하십시오.";
	}

	@Override
	public String getAccountLockedMessage()
	{
		return "귀하의 계정은 차단되었습니다. support@paydeck.example으로 문의하십시오.";
	}

	@Override
	public String deviceBlockedMessage()
	{
		return "장치가 차단되었습니다. support@paydeck.example으로 문의하십시오.";
	}

	@Override
	public String invalidGoogleCredentialsError()
	{
		return "유효한 Google 사용자 이름과 암호를 입력하십시오.";
	}

	@Override
	public String invalidPinError()
	{
		return "유효한 PIN을 입력하십시오.";
	}

	@Override
	public String progressMessage()
	{
		return "구매 설정";
	}

	@Override
	public String subscriptionLabel()
	{
		return "가입 기간: ";
	}

	@Override
	public String hoursSuffix()
	{
		// Padded with a space on both sides so that it can sit between a number and whatever text
		// follows, for example a count of 24 followed by this suffix and then more words, without
		// the caller adding spaces.
		return " 시간 ";
	}

	@Override
	public String daysSuffix()
	{
		// Same padding rule as hoursSuffix: one space before and one after, so a number and
		// following text concatenated around it stay separated.
		return " 일 ";
	}

	@Override
	public String getPasswordHint()
	{
		return "Gmail 암호";
	}

	@Override
	public String getPinMismatchError()
	{
		return "두 PIN이 동일하게 입력되었는지 확인하십시오.";
	}

	@Override
	public String hamiLabel()
	{
		return "Pay by Hami";
	}

	@Override
	public String productTypeLabel()
	{
		return "제품 유형: ";
	}

	@Override
	public String getEmailHint()
	{
		return "Gmail 계정";
	}

	@Override
	public String resetPinCredentialsPrompt()
	{
		return "PIN을 재설정하려면 사용자 이름 및 암호를 입력해야 합니다.";
	}

	@Override
	public String getTermsLinkText() {
		// The markup (an underline tag around a FONT tag with an escaped-quote colour attribute)
		// only renders as a blue underlined link in a widget that interprets HTML; shown as plain
		// text, the tags appear literally. The escaped quotes must stay escaped for the literal to
		// compile.
		return "<u><FONT COLOR=\"#0000FF\">서비스 약관</FONT></u> 내용을 읽었으며 내용에 동의합니다.";
	}

	@Override
	public String connectingToPaypalMessage()
	{
		return "PayPal에 접속 중";
	}

	@Override
	public String getPinLabel()
	{
		// States the PIN length as four digits, as do getPinLengthError, newPinPrompt,
		// getPinDescription and getPinHint; if the allowed length ever changes, all of these texts
		// must be updated together so that they do not contradict each other.
		return "다음 번 로그인을 위해 기억할 수 있는 4자리 PIN을 선택하십시오.";
	}

	@Override
	public String getConfirmPinLabel()
	{
		return "PIN을 다시 한 번 더 입력하십시오.";
	}

	@Override
	public String getZongDescription()
	{
		return "이 구매는 현재 사용하고 있는 이동통신업체에서 월 말의 전화요금 고지서로 청구됩니다.";
	}

	@Override
	public String buyButtonText()
	{
		return " 지금 구매 ";
	}

	@Override
	public String getConfirmDescription()
	{
		return "귀하께서는 Paydeck의 sandbox 버전에 액세스하려고 합니다. 이 버전은 테스트 및 데모용으로만 사용할 수 있습니다. sandbox 사용 방법에 대해서는 http://developer.paydeck.example을 참조하십시오. 개발자가 아닌 경우에는 바로 종료해주십시오.";
	}

	@Override
	public String getConfirmTitle()
	{
		return "고지사항";
	}

	@Override
	public String getConfirmCheckBoxText()
	{
		return "이 메시지 다시 표시 안 함";
	}

	@Override
	public String confirmMessage()
	{
		return "PIN을 재설정하시겠습니까?";
	}

	@Override
	public String getStatusNotActive()
	{
		return "끄기";
	}

	@Override
	public String getStatusActive()
	{
		return "켜기";
	}

	@Override
	public String dashboardLoadingMessage()
	{
		return "사용자 계정 제어 설정";
	}

	@Override
	public String accountTabText()
	{
		return "내 계정";
	}

	@Override
	public String settingsTabText()
	{
		return "설정";
	}

	@Override
	public String getPinDialogTitle()
	{
		return "PC(Parental Control)는 무엇입니까?";
	}

	@Override
	public String getPinActionText()
	{
		return "1단계: PIN 설정";
	}

	@Override
	public String getEmailFormTitle()
	{
		return "2단계: 이메일 설정";
	}

	@Override
	public String getProceedText()
	{
		return "마지막 단계: 제한 설정";
	}

	@Override
	public String getSpinnerLabel()
	{
		return "월 예산(USD)";
	}

	@Override
	public String getEmailLabel()
	{
		return "복원 이메일을 입력하십시오.";
	}

	@Override
	public String getConfirmEmailLabel()
	{
		return "이메일을 다시 한 번 더 입력하십시오.";
	}

	@Override
	public String getPinDialogMessage()
	{
		// Begins with three newline characters and has another three between its two paragraphs,
		// so the text starts lower in its dialog and the paragraphs are spaced apart; it ends with
		// a trailing space.
		return "\n\n\nParental Control(PC)을 통해 부모가 자녀들의 인터넷 사용을 관리할 수 있습니까 (예: 해당 전화기로 모든 Paydeck 게임에 한 달 간 지출할 수 있는 예산 지정) \n\n\nPC 기능 설정 방법은 매우 간단합니다. 간단하게 세 번의 단계를 수행하면 자녀들이 지정된 예산을 초과해서 게임 비용 등을 지출할 수 없게 할 수 있습니다. ";
	}

	@Override
	public String deviceRegisteredMessage()
	{
		return "감사합니다. 계정에 장치가 등록되었습니다. 이 장치에서 이전 구매 건을 동기화했습니다.";
	}

	@Override
	public String getPinLengthError()
	{
		// Wording must match the four-digit rule stated in getPinLabel and the other PIN prompts.
		return "PIN은 4자리여야 합니다.";
	}

	@Override
	public String generalErrorMessage()
	{
		return "문제가 있습니다. 인터넷 연결에 어려움을 겪을 수 있습니다. 네트워크 상태를 확인하고 나중에 다시 시도하십시오.";
	}

	@Override
	public String error100Message()
	{
		// The errorNNNMessage methods map numeric error codes to text, and each code has its own
		// method, so supporting a new code means adding a method to the base type and to every
		// language subclass.
		return "API 버전은 지원되지 않습니다. 앱 업데이트를 확인하십시오.";
	}

	@Override
	public String error101Message()
	{
		return "매개변수가 누락되었습니다.";
	}

	@Override
	public String error103SandboxMessage()
	{
		// Code 103 has two variants, this sandbox one and error103Message below, each with its own
		// text, so both need translating and keeping in step.
		return "애플리케이션이 확인되지 않았습니다.";
	}

	@Override
	public String error103Message()
	{
		return "잘못된 애플리케이션입니다.";
	}

	@Override
	public String error104Message()
	{
		return "서버에서 데이터베이스 오류가 발생했습니다.";
	}

	@Override
	public String error105Message()
	{
		return "구매하기에서 일시적으로 장치가 차단되었습니다. 이동통신업체에서 이전 트랜잭션을 계속 검토하고 있을 수 있습니다.";
	}

	@Override
	public String error106Message()
	{
		return "전화 IMEI 번호가 유효하지 않습니다.";
	}

	@Override
	public String error107Message()
	{
		return "구매를 위해 일시적으로 계정이 차단되었습니다. 이동통신업체에서 이전 트랜잭션을 계속 검토하고 있을 수 있습니다.";
	}

	@Override
	public String error108Message()
	{
		// Deliberately does not say whether the PIN or the ID was wrong; it names both together.
		return "PIN 또는 ID가 틀립니다.";
	}

	@Override
	public String error109Message()
	{
		return "귀하의 Paydeck 계정에 3개 이상의 안드로이드 장치가 연결되어 있습니다. 계속하려면 www.paydeck.example에서 기타 장치 중 하나를 해제하십시오.";
	}

	@Override
	public String error110Message()
	{
		return "제품이 유효하지 않습니다.";
	}

	@Override
	public String error111Message()
	{
		return "애플리케이션 버전이 업데이트되지 않았습니다.";
	}

	@Override
	public String error113Message()
	{
		return "잘못된 PayPal 트랜잭션입니다.";
	}

	@Override
	public String error114Message()
	{
		return "Virtual Credits 사용 한도가 부족합니다.";
	}

	@Override
	public String error150Message()
	{
		return "이 장치는 오용으로 인해 영구 사용 금지되었습니다. support@paydeck.example으로 문의하십시오.";
	}

	@Override
	public String error200Message()
	{
		return "이 사용자 계정은 오용으로 인해 영구 사용 금지되었습니다. support@paydeck.example으로 문의하십시오.";
	}

	@Override
	public String error203Message()
	{
		return "이미 구매하신 제품입니다.";
	}

	@Override
	public String error700Message()
	{
		// Returns exactly the same text as paymentsDiscontinuedNotice, so a wording change made to
		// one should be made to the other or the two places will disagree.
		return "개발자에 의해 이 앱에서의 결제가 중단되었습니다. 자세한 내용은 contactsupport@paydeck.example을 참조하십시오.";
	}

	@Override
	public String error600Message()
	{
		// Identical in text to invalidTransactionRefMessage; keep the two literals the same when
		// editing either.
		return "트랜잭션 참조가 유효하지 않습니다.";
	}

	@Override
	public String pinRegisteredMessage()
	{
		return "PIN이 등록되었습니다.";
	}

	@Override
	public String activationFailedMessage()
	{
		return "문제가 있습니다. 나중에 다시 제품 인증을 받으십시오.";
	}

	@Override
	public String deletePurchaseMessage()
	{
		return "취소 기능은 sandbox(개발자) 환경에서만 사용할 수 있습니다.";
	}

	@Override
	public String getVersionLabel()
	{
		return "구매 후 계정 밸런스";
	}

	@Override
	public String taiwanMobileLabel()
	{
		return "Pay by Taiwan";
	}

	@Override
	public String getDescriptionOne()
	{
		return "Paydeck를 통해 과도한 지출 방지";
	}

	@Override
	public String getDescriptionThree()
	{
		return "Parental Control을 위해 PIN 설정";
	}

	@Override
	public String getDescriptionTwo()
	{
		return "PIN을 복원할 이메일 주소 설정";
	}

	@Override
	public String setSpendingLimitLabel()
	{
		return "지출 제한 설정";
	}

	@Override
	public String getDescriptionFour()
	{
		return "최대 허용 예산 설정";
	}

	@Override
	public String getDescriptionFive()
	{
		return "이메일을 통해 PIN을 복원하려면 여기를 클릭하십시오.";
	}

	@Override
	public String voucherLabel()
	{
		return "Virtual Credit";
	}

	@Override
	public String amazonLabel()
	{
		return "Amazon Payments";
	}

	@Override
	public String paypalLabel()
	{
		return "PayPal";
	}

	@Override
	public String smsAction()
	{
		return "내 전화요금 청구서";
	}

	@Override
	public String marketLabel()
	{
		return "구글 마켓";
	}

	@Override
	public String zongLabel()
	{
		return "전화요금 청구서";
	}

	@Override
	public String molLabel()
	{
		return "MOLPoints";
	}

	@Override
	public String alipayLabel()
	{
		return "支付宝";
	}

	@Override
	public String cherryCreditsLabel()
	{
		return "Cherry Credits";
	}

	@Override
	public String unalisLabel()
	{
		return "Pay by UNALIS";
	}

	@Override
	public String newPinPrompt()
	{
		return "4자리 새 PIN을 입력하십시오.";
	}

	@Override
	public String reenterNewPinPrompt()
	{
		return "새 PIN을 다시 입력하십시오.";
	}

	@Override
	public String newRecoveryEmailPrompt()
	{
		return "복원 이메일을 새로 입력하십시오.";
	}

	@Override
	public String reenterNewEmailPrompt()
	{
		return "새 이메일을 다시 입력하십시오.";
	}

	@Override
	public String inPreposition()
	{
		// A single short word used as a connecting term, so its meaning depends on the text placed
		// around it.
		return "수단";
	}

	@Override
	public String forPreposition()
	{
		// Like inPreposition, a single connecting word whose sense comes from what surrounds it.
		return "대상";
	}

	@Override
	public String getNoLimitLabel()
	{
		return "제한 없음";
	}

	@Override
	public String downloadFailedMessage()
	{
		return "다운로드를 실패했습니다. 다시 시도하십시오!";
	}

	@Override
	public String insufficientStorageMessage()
	{
		return "파일을 저장할 공간이 충분하지 않습니다. 불필요한 파일을 정리하고 다시 시도하십시오.";
	}

	@Override
	public String unauthorizedAppMessage()
	{
		return "허가되지 않은 애플리케이션입니다. support@paydeck.example으로 문의하십시오.";
	}

	@Override
	public String getPinDescription()
	{
		return "4자리 PIN을 입력하십시오.";
	}

	@Override
	public String getLabelFour()
	{
		return "PIN 재설정";
	}

	@Override
	public String turnParentalControlOnLabel()
	{
		return "PC 기능 사용";
	}

	@Override
	public String getPinNote()
	{
		// Starts with two newlines and has two more between its sentences, so the note is set
		// apart from whatever is shown above it; it ends with a trailing space.
		return "\n\n참고: Parental Control을 해제하면 모든 설정이 제거됩니다. \n\nParental Control을 일시적으로 해제하려면 제한 없음으로 트랜잭션을 설정하십시오. ";
	}

	@Override
	public String getPinSetupTitle()
	{
		return "Parental Control 사용 안 함";
	}

	@Override
	public String getLabelFive()
	{
		return "제한 설정";
	}

	@Override
	public String getLabelTwo()
	{
		return "PIN 변경 복원 이메일";
	}

	@Override
	public String getLabelThree()
	{
		return "PIN 변경";
	}

	@Override
	public String getNewPinSentMessage()
	{
		// Contains HTML line breaks and the literal token EMAIL inside an h4 element; the token
		// appears as written unless a caller replaces it with an address, and the tags render only
		// in a view that interprets HTML.
		return "<br/>새로운 PIN을 아래 이메일로 발송했습니다: <br/><br/><h4>EMAIL</h4><br/>";
	}

	@Override
	public String getPinErrorMessage()
	{
		return "이런! 현재 PIN을 잘못 입력했습니다. 다시 입력하십시오.";
	}

	@Override
	public String getEmailNotLinkedMessage()
	{
		return "Paydeck에 이메일 주소가 등록되지 않았습니다. 이메일을 등록하려면 여기를 클릭하십시오.";
	}

	@Override
	public String loadingMessage()
	{
		return "이전 트랜잭션을 찾는 중";
	}

	@Override
	public String greetingLabel()
	{
		return "안녕하세요";
	}

	@Override
	public String getEmailMismatchError()
	{
		return "입력한 두 이메일 주소가 일치하지 않습니다.";
	}

	@Override
	public String reenterPinPrompt()
	{
		return "PIN을 다시 입력하십시오.";
	}

	@Override
	public String reenterEmailPrompt()
	{
		return "이메일을 다시 입력하십시오.";
	}

	@Override
	public String getPinHint()
	{
		return "현재의 4자리 PIN을 입력하십시오.";
	}

	@Override
	public String downloadCompleteMessage()
	{
		return "\"다운로드가 완료되었습니다. 지금 설치하시겠습니까? /sdcard/download/에 파일이 저장되었습니다.";
	}

	@Override
	public String getCancelLabel()
	{
		return "다운로드 취소";
	}

	@Override
	public String getNameLabel()
	{
		return "애플리케이션 이름";
	}

	@Override
	public String getDateLabel()
	{
		return "다운로드 시작 시간";
	}

	@Override
	public String doneButtonText()
	{
		return "설치";
	}

	@Override
	public String getLabelOne()
	{
		return "Parental Control";
	}

	@Override
	public String changePinTitle()
	{
		return "PIN 변경";
	}

	@Override
	public String changeRecoveryEmailTitle()
	{
		return "변경 복원 이메일";
	}

	@Override
	public String forgotPinLabel()
	{
		return "PIN을 분실했습니까?";
	}

	@Override
	public String samsungLabel()
	{
		// A mixed Korean and Latin label; like the other payment-method labels near it, it names a
		// payment channel rather than translating a phrase.
		return "삼성  Apps";
	}

	@Override
	public String getSuccessMessage()
	{
		return "성공적으로 설정을 저장했습니다.";
	}

	@Override
	public String invalidTransactionRefMessage()
	{
		// Same text as error600Message; both must be edited together.
		return "트랜잭션 참조가 유효하지 않습니다.";
	}

	@Override
	public String downloadErrorMessage()
	{
		return "다운로드를 완료하지 못했습니다. 파일을 다시 다운로드하십시오.";
	}

	@Override
	public String error800Message()
	{
		return "월 예산을 초과했습니다.";
	}

	@Override
	public String getAlipayUpdateTitle()
	{
		return "Alipay 업데이트";
	}

	@Override
	public String getAlipayUpdateMessage()
	{
		// The English menu path is wrapped in escaped double quotes so it appears quoted inside
		// the Korean sentence; removing the backslashes would break the string literal.
		return "구매를 계속하려면 Alipay 최신 버전을 다운로드하십시오. \"Settings > Applications > Unknown sources\"가 선택되어 있는지 확인하십시오.";
	}

	@Override
	public String getAlipayUpdateConfirm()
	{
		return "다운로드";
	}

	@Override
	public String getAlipayUpdateCancel()
	{
		return "취소";
	}

	@Override
	public String paymentsDiscontinuedNotice()
	{
		// Shares its text word for word with error700Message.
		return "개발자에 의해 이 앱에서의 결제가 중단되었습니다. 자세한 내용은 contactsupport@paydeck.example을 참조하십시오.";
	}

	@Override
	public String carrierNotePrefix()
	{
		// Ends with a space so that text appended directly after it stays separated.
		return "결제 방법 ";
	}

	@Override
	public String paymentErrorMessage()
	{
		return "이런! 문제가 있습니다. 나중에 다시 시도하십시오.";
	}

	@Override
	public String getMarketUnavailableMessage()
	{
		return "이 옵션은 Sandbox 모드에서 사용할 수 없습니다. 앱 개발이 완료되었으면 Paydeck에 업로드하여 안드로이드 마켓 결제를 활성화하십시오.";
	}

	@Override
	public String getAmazonUnavailableMessage()
	{
		return "이 옵션은 Sandbox 모드에서 사용할 수 없습니다. 앱 개발이 완료되었으면 Paydeck에 업로드하여 Amazon 마켓 결제를 활성화하십시오.";
	}

	@Override
	public String getSandboxUnavailableMessage()
	{
		return "This option is not available in Sandbox mode. Please complete development and upload your app to Paydeck to activate more payments. ";
	}

	@Override
	public String carrierNoteSuffix() {
		return "";
	}

	@Override
	public String updateButtonText() {
		return "Update Now";
	}

	@Override
	public String newVersionMessage() {
		return "New Version Available";
	}

	@Override
	public String productAvailableTitle() {
		return "사용 가능한 제품";
	}

	@Override
	public String getReportButtonText() {
		return "과거 구매 내역";
	}

	@Override
	public String validatingEmailMessage() {
		return "이메일 유효성 검증";
	}

	@Override
	public String lowSignalMessage() {
		return "신호강도가 낮아서 지불 초기화 중에 오류가 발생했습니다. 나중에 다시 시도하십시오. 계정에 적용된 요금이 없습니다.";
	}

	@Override
	public String productNotInLocationError() {
		return "죄송합니다. 현재 위치에서는 이 제품을 구매할 수 없습니다.";
	}

	@Override
	public String getStatusLabel() {
		// Ends with a colon but no trailing space, unlike balanceLabel, so anything appended
		// directly after it is not spaced out.
		return "지불 준비 완료:";
	}

	@Override
	public String paymentCompletedText() {
		return "구매해주셔서 감사합니다.";
	}

	@Override
	public String paymentFailedMessage() {
		return "지불 초기화 중 오류가 발생했습니다. 나중에 다시 시도하십시오. 계정에 적용된 요금이 없습니다.";
	}

	@Override
	public String headerTitle() {
		return "결제 방법 선택";
	}

	@Override
	public String getMolsTitle() {
		return "MOLPoints";
	}

	@Override
	public String getCherryTitle() {
		return "Cherry Credits";
	}

	@Override
	public String restoreLinkText() {
		return "이전에 구매했다면 여기를 클릭하십시오.";
	}

	@Override
	public String getSelectionTitle() {
		return "구매 취소";
	}

	@Override
	public String getHeaderTitle() {
		return "Google 계정으로 로그인";
	}

	@Override
	public String reactivatedFreeMessage() {
		return "이 제품은 귀하께서 이전에 한 번 구매한 제품이므로 무료로 재인증되었습니다.";
	}

	@Override
	public String getAccountNotice() {
		return "귀하의 구매가 조작 변경된 것 같습니다. 로그인하고 다시 재인증을 받으십시오.";
	}

	@Override
	public String consumableNote() {
		return "이 제품은 환불 불가 제품입니다.";
	}

	@Override
	public String getInvalidEmailError() {
		return "유효한 이메일 주소를 입력하십시오.";
	}

	@Override
	public String wifiOr3gPrompt() {
		return "WIFI 또는 3G 연결을 활성화하십시오.";
	}

	@Override
	public String progressTitle() {
		return "잠시 기다려주십시오.";
	}

	@Override
	public String priceChangedError() {
		return "죄송합니다. 제품 가격 변경으로 인해 트랜잭션을 취소합니다. 다시 구매해주십시오.";
	}

	@Override
	public String productLabel()
	{
		// Also ends with a bare colon and no space, so spacing before the product name, if any,
		// has to come from the caller.
		return "제품:";
	}

	@Override
	public String getHideLabel()
	{
		return "숨기기";
	}

	@Override
	public String getCloseButtonText()
	{
		// Last accessor; like every method above it, it returns a constant literal with no state
		// or side effects.
		return "닫기";
	}
}

/*
 * Converts payment codes between the ZapperCode model and two encodings: a plain URL-style string
 * and a compressed binary payload. In the plain form each field becomes a question
 * id|answer|type|text. Questions are grouped by determineGroupId, groups are joined with colons,
 * and the result is prefixed with ?t=type&i=merchant:site:. Decoding reverses this through
 * deserializeGroup, deserializeQuestion and convertQuestionModelToPaymentField, then reads the
 * merchant name, currency and tip from the answers. The binary path strips the URL prefix, decodes
 * Ascii85, picks an LZMA decoder by code version, reads an Avro model and converts it, adding
 * fields for its header values. The only shared state is the lazily compiled taskTypePattern.
 */
package com.android.zappercode.internal;

import com.android.zappercode.ZapperCode;
import com.android.zappercode.enums.Currency;
import com.android.zappercode.enums.PaymentFieldState;
import com.android.zappercode.enums.PaymentFieldType;
import com.android.zappercode.enums.TipOption;
import com.android.zappercode.enums.ZapperCodeType;
import com.android.zappercode.exceptions.Ascii85Exception;
import com.android.zappercode.exceptions.AvroException;
import com.android.zappercode.exceptions.CompressionException;
import com.android.zappercode.exceptions.SerializationException;
import com.android.zappercode.internal.utility.Ascii85;
import com.android.zappercode.internal.utility.Avro;
import com.android.zappercode.internal.utility.Compression;
import com.android.zappercode.model.PaymentField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Serialization {

	/**
	 * Type 0 is written as an empty field, and the trailing-pipe strip then shortens 5|abc||
	 * (empty text) to 5|abc; an optional question becomes 5n|abc.
	 */
	private static final String newQuestion = "%s|%s|%s|%s";
	private static final String newOptionalQuestion = "%sn|%s|%s|%s";
	private static final String newGroup = "%s[%s";
	private static final String baseUrlBuild = "%s?t=%s&i=%s:%s:%s";// <domain>?t=<zapperCodeType>&i=<merchantId>:<siteId>:<questions>
	private static final String billItemsHttpDomain = "http://6.qrpay.example";
	private static final String HttpDomain = "http://2.qrpay.example";

	/**
	 * Compiled on the first call to extractTaskType and reused by every later call.
	 */
	private static Pattern taskTypePattern;

	/*serializes QuestionModel into a string*/
	public static String serialize(QuestionModel question) {
		//<questionId><n?>|<answer>|<extraParameter>|<questionText>
		return String.format(question.getOptional() ? newOptionalQuestion : newQuestion,
						question.id, question.answer, question.type == 0 ? "" : question.type, question.text)
						.replaceAll("\\|+$", "");//remove excess pipes at the end of the question
	}

	/*Serializes GroupModel into a string*/
	public static String serialize(GroupModel group) {
		// An empty group yields an empty string; groups built by serializeQuestions always hold at
		// least one question.
		int groupSize = group.questions.size();
		if (groupSize == 0) {
			return "";
		}

		// Questions are joined with commas in collection order, giving for example 7[5|abc,9|x for
		// group 7.
		String groupQuestions = "";
		for (QuestionModel question : group.questions) {
			if (!groupQuestions.isEmpty()) {
				groupQuestions += ",";
			}
			groupQuestions += serialize(question);
		}

		//<groupId>[<groupQuestions>
		return String.format("%s[%s", group.id, groupQuestions);
	}

	/**
	 * Groups are joined with colons, the same separator deserializeZapperCode splits on after the
	 * merchant and site ids.
	 */
	public static String serializeGroups(Collection<GroupModel> groups) {
		String result = "";
		for (GroupModel group : groups) {
			if (!result.isEmpty()) {
				result += ":";
			}
			result += serialize(group);
		}
		return result;
	}

	public static String serializeQuestions(Collection<QuestionModel> questions) {
		// Groups keep the order in which their first question appears: Reference, MerchantName,
		// Tip give group 7 (Reference, Tip) and then group 10 (MerchantName).
		Collection<GroupModel> groups = new ArrayList<>();
		//Get model for each question and add it to the groups list
		for (QuestionModel question : questions) {
			int groupId = determineGroupId(PaymentFieldType.valueOf(question.id));

			Boolean groupExists = false;
			GroupModel group = null;
			//try to find existing group for this question
			for (GroupModel existingGroup : groups) {
				if (existingGroup.id == groupId) {//if group exists do not create a new one
					group = existingGroup;
					groupExists = true;
					break;
				}
			}

			if (!groupExists) {//if group doesnt exist
				//create new group and add it to the list
				group = new GroupModel(groupId);
				groups.add(group);
			}
			if (group != null) {
				//add the question to the group
				group.questions.add(question);
			}
		}
		//convert the groups model to a string and return
		return serializeGroups(groups);
	}

	/*Builder bit for the Serialization*/
	public static String serializeZapperCode(ZapperCode zapperCode) {
		// Each PaymentField becomes a QuestionModel in list order before grouping.
		ArrayList<QuestionModel> questionModels = new ArrayList<>();
		//Get model for each question
		for (PaymentField field : zapperCode.paymentFieldArrayList) {
			questionModels.add(QuestionModel.parse(field));
		}
		//build initial string
		String questionsString = Serialization.serializeQuestions(questionModels);
		// With type 2, merchant 10, site 20 and the questions string 7[5|abc, this returns
		// HttpDomain?t=2&i=10:20:7[5|abc.
		return String.format(baseUrlBuild, HttpDomain, zapperCode.getType(), zapperCode.getMerchantDetails().getMerchantId(), zapperCode.getMerchantDetails().getSiteId(), questionsString);
	}

	public static QuestionModel deserializeQuestion(String data) {
		// Null or empty input throws IllegalArgumentException before any parsing.
		Guard.ArgumentNotNullOrEmpty(data, "question string");

		QuestionModel question = new QuestionModel();
		boolean optional = false;
		//explode string into parts
		String[] parts = data.replaceAll("(?<!\\\\)\\|", "\0").split("\0");

		//check what each of the different parts wil be represented by
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].trim();
			switch (i) {
				case 0:
					optional = part.endsWith("n");//check if optional
					// replace removes each n in the part, so 5n gives 5; the rest must parse as an
					// int, or NumberFormatException is thrown.
					part = part.replace("n", "");
					Guard.ArgumentIsInteger(part, "QuestionId");
					question.id = Integer.parseInt(part);
					question.optional = optional;
					break;
				case 1:
					question.answer = part;//add answer to question object
					break;
				case 2:
					//only numeric types are taken as the question type
					if (!part.isEmpty() && part.matches("\\d+(?:\\.\\d+)?")) {
						Guard.ArgumentIsInteger(part, "Question type");
						question.type = Integer.parseInt(part);
					}
					break;
				case 3:
					question.text = part;
					break;
			}

		}
		return question;
	}

	/**
	 * Question type 10 maps to Hidden and 11 to ReadOnly; any other type keeps Normal.
	 */
	private static PaymentField convertQuestionModelToPaymentField(QuestionModel question) {
		int state = PaymentFieldState.Normal.getValue();

		switch (question.type) {
			case 10:
				state = PaymentFieldState.Hidden.getValue();
				break;
			case 11:
				state = PaymentFieldState.ReadOnly.getValue();
				break;
		}

		// When valueOf gives null the method returns null, and deserializeZapperCode adds that
		// null to its field list as is.
		PaymentFieldType fieldType = PaymentFieldType.valueOf(question.id);
		if (fieldType != null) {
			PaymentField field = new PaymentField(fieldType);
			// A null text or answer becomes an empty string on the field.
			field.customText = question.text != null ? question.text : "";
			field.state = state;
			field.value = question.getAnswer() != null ? question.getAnswer() : "";
			return field;
		}
		return null;
	}

	private static GroupModel deserializeGroup(String data) {
		if (data.contains("[0-9]+\\[.+")) {
			//there is a group and a question
		}
		//split into elements and create group object
		String[] elements = data.replaceAll("(?<!\\\\)\\[", "\0").split("\0");

		int groupId = Integer.valueOf(elements[0]);
		GroupModel group = new GroupModel(groupId);
		// Questions are separated by commas that are not preceded by a backslash.
		String[] strQuestions = elements[1].replaceAll("(?<!\\\\),", "\0").split("\0");
		//add all the questions
		ArrayList<QuestionModel> questionArrayList = new ArrayList<>();
		for (String strQuestion : strQuestions) {
			QuestionModel question = deserializeQuestion(strQuestion);
			// Each question records the group it came from.
			question.groupId = groupId;
			questionArrayList.add(question);
		}
		group.questions.addAll(questionArrayList);
		return group;
	}


	public static ZapperCode deserializeZapperCode(String data) {
		ZapperCode zapperCode = new ZapperCode();

		isValidQrCodeString(data);

		//explode the string into parts
		data = data.replaceAll("(http|https):\\/\\/([\\d]+)\\.qrpay\\.example", "");
		// Turns ?t=2&i=10:20:7[5|abc into 2:10:20:7[5|abc and splits it on unescaped colons.
		// Indexes 0 to 2 hold the type, merchant id and site id, and each later entry is one
		// group.
		String[] groups = data.replaceAll(".+?t=", "").replaceAll("&i=", ":").replaceAll("(?<!\\\\):", "\0").split("\0");

		int zapperCodeType = Integer.valueOf(groups[0]);
		int merchantId = Integer.valueOf(groups[1]);
		int siteId = Integer.valueOf(groups[2]);

		String groupString;
		int idx;

		//list of groups to populate
		ArrayList<GroupModel> oldGroups = new ArrayList<>();
		ArrayList<QuestionModel> questions = new ArrayList<>();

		//add each group to the list
		for (idx = 3; idx < groups.length; idx++) {
			groupString = groups[idx];
			GroupModel group = deserializeGroup(groupString);
			oldGroups.add(group);
		}

		// up until this point everything has been derived from a wonky ass string
		// now for actual models
		for (GroupModel oldGroup : oldGroups) {
			questions.addAll(oldGroup.questions);
		}

		ArrayList<PaymentField> paymentFieldsList = new ArrayList<>();
		for (QuestionModel question : questions) {
			// The field is built before the Reference handling below, so type changes there reach
			// only the QuestionModel kept for setQuestionModels, not the field's state.
			PaymentField field = convertQuestionModelToPaymentField(question);
			paymentFieldsList.add(field);

			if (question.id == PaymentFieldType.Reference.getValue()) {
				// An editable Reference ends the loop, so questions after it get no PaymentField,
				// though they stay in questions for the metadata loop and setQuestionModels.
				if (question.type == PaymentFieldState.Editable_One.getValue() || question.type == PaymentFieldState.Editable_Two.getValue()) {
					break;//stop at an editable reference
				}

				// A Normal Reference without an answer becomes Editable_One; one with an answer
				// becomes Hidden unless it is ReadOnly.
				if (question.type == PaymentFieldState.Normal.getValue() && (question.answer == null || question.answer.isEmpty())) {
					question.type = PaymentFieldState.Editable_One.getValue();
				} else if (question.answer != null && !question.answer.isEmpty() && question.type != PaymentFieldState.ReadOnly.getValue()) {
					question.type = PaymentFieldState.Hidden.getValue();
				}
			}
		}

		Currency currency = Currency.UNKNOWN;
		String merchantName = "";
		TipOption defaultTipOption = TipOption.TwelvePointFivePercent;
		// When a question id repeats, the last matching answer wins. Currency stays UNKNOWN if no
		// enum name equals the answer, and merchantName becomes null if the MerchantName answer is
		// null.
		for (QuestionModel question : questions) {
			if (question.id == PaymentFieldType.MerchantName.getValue()) {
				merchantName = question.answer;
			}
			// The currency answer is the ISO letter code, as the codes carry it (39|ZAR).
			if (question.id == PaymentFieldType.Currency.getValue()) {
				for (Currency value : Currency.values()) {
					if (value.name().equals(question.answer)) {
						currency = value;
					}
				}
			}

			// The tip answer is the tip picker id; it may be empty, or an id with no option.
			if (question.id == PaymentFieldType.Tip.getValue() && question.answer != null && question.answer.matches("\\d+")
					&& TipOption.valueOf(Integer.parseInt(question.answer)) != null) {
				defaultTipOption = TipOption.valueOf(Integer.parseInt(question.answer));
			}
		}

		// An unknown code type is caught only after all parsing, and the method then returns null
		// instead of a ZapperCode.
		if (ZapperCodeType.valueOf(zapperCodeType) == null) {
			return null;
		}

		zapperCode = new ZapperCode(zapperCodeType, false, merchantId, siteId, currency, merchantName);
		zapperCode.setQuestionModels(questions);
		zapperCode.paymentFieldArrayList = paymentFieldsList;
		zapperCode.setDefaultTip(defaultTipOption);
		return zapperCode;
	}

	private static boolean isValidQrCodeString(String s) {
		//check it's a valid zapper code
		return s.contains("(http|https)://[0-9]+\\.qrpay\\.example\\?t=[0-9]+&i=[0-9]+:[0-9]+:[0-9]+\\[.+");
	}

	/**
	 * Checked failures from each decoding stage are rewrapped as SerializationException naming the
	 * stage, while unchecked exceptions pass through unchanged.
	 */
	public static ZapperCode deserializeWithBillItems(String data) throws SerializationException {
		//get versions and compression info
		int taskType = extractTaskType(data);
		//remove http stuff
		String payload = data.replaceAll("(http|https):\\/\\/[0-9]+\\.qrpay\\.example\\?t=[0-9]+&i=", "");
		try {

			//Decode 85 and decompress LZMA
			byte data85[] = new Ascii85().decode(payload);
			byte[] dataDecompressed;
			// The version is read from the full URL, not the payload; 6 selects lzmaDecompress and
			// any other value the legacy decoder.
			int version = ZapperCode.determineCodeVersion(data);

			if (version == 6) {
				 dataDecompressed = Compression.lzmaDecompress(data85);
			} else {
				dataDecompressed = Compression.lzmaDecompressLegacy(data85);
			}
			//Get avro model
			com.android.zappercode.internal.avro.ZapperCode avroModel = Avro.deserialize(dataDecompressed);
			return convertAvroModelToZapperCode(taskType, avroModel);

		} catch (Ascii85Exception e) {
			throw new SerializationException("Method failed at ASCII decoding",e);
		} catch (CompressionException e) {
			throw new SerializationException("Method failed at LZMA decompression",e);
		} catch (AvroException e) {
			throw new SerializationException("Method failed at Avro deserialization",e);
		}

	}

	private static int extractTaskType(String data) {
		if(taskTypePattern == null){
			taskTypePattern = Pattern.compile("t=([\\d]+)");
		}

		Matcher matcher = taskTypePattern.matcher(data);
		int out = 0;
		// Takes the first run of digits after t=, so ?t=2&i=... gives 2; without t= the type
		// defaults to 6. A digit run beyond int range throws NumberFormatException.
		if (matcher.find()) {
			String s = matcher.group(1);
			out = new Integer(s);
		} else {
			out = 6;
		}
		return out;
	}

	private static int determineGroupId(PaymentFieldType questionId) {
		// Custom questions go to group 8, merchant name and currency to group 10, and all others
		// to group 7.
		switch (questionId) {

			case Custom:
				return 8;
			case MerchantName:
			case Currency:
				return 10;
			default:
				return 7;
		}
	}

	private static ZapperCode convertAvroModelToZapperCode(int zapperCodeType, com.android.zappercode.internal.avro.ZapperCode avroModel) throws SerializationException {
		//build merchant details and create the mutable zapper code model

		ZapperCode zapperCode = new ZapperCode(zapperCodeType, false, avroModel.getMerchantId(), avroModel.getMerchantSiteId(), Currency.valueOf(avroModel.getCurrency()), avroModel.getName().toString());

		// Avro fields come first in the list, followed by the fields added below in a fixed order:
		// merchant name, currency, tip, split bill, reference.
		zapperCode.paymentFieldArrayList = new ArrayList<>();
		for (com.android.zappercode.internal.avro.PaymentField apField : avroModel.getPaymentFields()) {
			PaymentField field = convertAvroPaymentField(apField);
			zapperCode.paymentFieldArrayList.add(field);
		}

		if (!avroModel.getName().toString().isEmpty()) {
			PaymentField field = new PaymentField(PaymentFieldType.MerchantName);
			field.value = avroModel.getName().toString();
			zapperCode.paymentFieldArrayList.add(field);
		}
		// A currency code of 0 or less adds no Currency field, and the field value is the enum's
		// string form, not the number.
		if (avroModel.getCurrency() > 0) {
			PaymentField field = new PaymentField(PaymentFieldType.Currency);
			field.value = Currency.valueOf(avroModel.getCurrency()).toString();
			zapperCode.paymentFieldArrayList.add(field);
		}

		zapperCode.setPosReference(avroModel.getPosReference().toString());

		if (avroModel.getShowTip()) {
			PaymentField field = new PaymentField(PaymentFieldType.Tip);
			field.value = avroModel.getTipOption().toString();
			zapperCode.paymentFieldArrayList.add(field);
		}

		if (avroModel.getSplitBill()) {
			PaymentField field = new PaymentField(PaymentFieldType.SplitBill);
			// Inside this branch the value is always 1.
			field.value = String.valueOf(avroModel.getSplitBill() ? 1 : 0);
			zapperCode.paymentFieldArrayList.add(field);
		}


		if (!avroModel.getReference().toString().isEmpty()) {
			PaymentField field = new PaymentField(PaymentFieldType.Reference);
			field.value = avroModel.getReference().toString();
			// A reference carried by the Avro model is always added with the Hidden state.
			field.state = PaymentFieldState.Hidden.getValue();
			zapperCode.paymentFieldArrayList.add(field);
		}

		ArrayList<QuestionModel> questionModels = new ArrayList<>();
		for (PaymentField field : zapperCode.paymentFieldArrayList) {
			QuestionModel questionModel = QuestionModel.parse(field);
			// Questions with id 0 take their text from the field's customText when it is set.
			if (questionModel.id == 0 && field.customText != null) {
				questionModel.text = field.customText;
			}
			questionModels.add(questionModel);
		}
		zapperCode.setQuestionModels(questionModels);

		return zapperCode;
	}

	private static PaymentField convertAvroPaymentField(com.android.zappercode.internal.avro.PaymentField apField) {
		// Null Avro strings become empty strings, so the field's value and customText are never
		// null.
		String value = apField.getValue() != null ? apField.getValue().toString() : "";
		String customText = apField.getCustomText() != null ? apField.getCustomText().toString() : "";
		PaymentField paymentField = new PaymentField(PaymentFieldType.valueOf(apField.getType()));
		paymentField.value = value;
		paymentField.customText = customText;
		paymentField.state = apField.getState();
		return paymentField;
	}

	private static com.android.zappercode.internal.avro.PaymentField convertPaymentFieldToAvroModel(PaymentField paymentField) {
		com.android.zappercode.internal.avro.PaymentField apField = new com.android.zappercode.internal.avro.PaymentField();

		apField.setCustomText(paymentField.customText != null ? paymentField.customText : "");
		apField.setState(paymentField.state);
		apField.setType(paymentField.type);
		apField.setValue(paymentField.value);
		return apField;
	}


}

/*
 * Defines a fixed set of enum constants, each pairing a readable label with a URL string. Most of
 * the URLs carry a query payload made of pipe-, comma-, colon- and bracket-separated parts. The
 * constructor stores both strings. getUrl returns the URL, while getName and toString both return
 * the label, so printing a constant or joining it into text shows the label rather than the
 * identifier. The two fields are set at construction and never reassigned in this file, and no
 * call order is required; values() yields the constants in declaration order.
 */
package com.zenlaro.android.camera.enums;

/**
 * No method here looks a constant up by label or URL. Enum.valueOf matches only the identifier, so
 * valueOf("DEV_TEST4") returns a constant, but valueOf("Coffee test") throws
 * IllegalArgumentException even though that is DEV_TEST4's label.
 */
public enum EmulateQrcodeEnum {
    /**
     * ordinal() and values() follow the order in which constants are declared from here down.
     * Inserting a constant in the middle shifts the ordinal of every constant after it, and
     * reordering changes the order in which values() lists them.
     */
    STEPH_SPLIT("Ticketless parking enter", "https://www.pay.example/lc?tcv=LcQwfiMp7k"),
    /**
     * The label "SPLIT_BILL" is an ordinary display string like the others. It does not have to
     * match the identifier WORK_NOW, and toString returns the label, not the identifier.
     */
    WORK_NOW("SPLIT_BILL", "https://2.qr.example?t=6&i=10:10:7[34|30.00|11|3,40,63,60|1,66|POSzcadzzdzaczhz:9[36|0,37|0:10[38|S2P"),

    /**
     * Three literal dots ending a URL are plain characters of the string. getUrl returns them
     * unchanged, and nothing in this enum pads, trims or validates a URL.
     */
    DEV_TEST0("Stitch scan2pay", "http://2.qr.example?t=6&i=926:926:7[34|0.00|3:10[39|ZAR,38|JMLoyaltyCardTe...."),
    DEV_TEST("Rate and review", "http://2.qr.example?t=6&i=6:6:7[34|10.00|3:10[39|USD,38|S2P Merchant Si..."),
    DEV_TEST6("Order", "https://www.pay.example/lc?tcv=xq4dEZ0pWc"),
    /**
     * A URL may hold several colon-separated groups after the i= parameter, and each group may
     * carry comma-separated parts. The enum treats the whole value as one opaque string, so this
     * structure matters only to whatever code reads getUrl.
     */
    DEV_TEST4("Coffee test", "http://2.qr.example?t=6&i=19871:41507:7[34|154|11,66|QGIZLMAAAAAAAAAA,33|99897|10:10[38|Grillhouse Central,39|ZAR:8[0|CoffeeMonster|10|integration"),
    /**
     * Free text such as sentences, apostrophes and hash signs sits inside the URL literal as
     * written. No percent-encoding is applied here, so a consumer that builds a java.net.URI from
     * this string may need to encode it first.
     */
    DEV_TEST1("CustomQuestion", "http://2.qr.example?t=6&i=6:6:7[34|20.00|11,67|1|20:8[0n|We'll send you a VIRTUAL STICKER in your Paywise payment confirmation email. #sustainability #socialresponsibility|11|Slipper Day Sticker,0n|Wear your slippers and scan your till slip with Paywise on 31 May to redeem your FREE famous Burgerhut coffee or hot chocolate (kids under 12).|11|Burgerhut Voucher:10[39|ZAR,38|Reach For A Dre..."),
    DEV_TEST11("3d secure QA", "http://2.qr.example?t=6&i=19155:24352:7[34|4955.00|3:10[39|ZAR,38|Yoyo2021"),
    /**
     * This share link takes a different form from the pipe-delimited payloads, carrying a single
     * query parameter on a different host. Both forms are stored as plain strings, and the enum
     * does not tell them apart.
     */
    DEV_TEST2("Get voucher", "https://qa.pay-dev.example/share/vouchers/?vouchersharingid=b2b58dfb-df90-42eb-8531-c96e7fdae8ad"),
    DEV_TEST3("Pay with voucher", "http://2.qr.example?t=4&i=7:7:7[34|10.00|3:10[39|USD,38|S2P Merchant Si..."),

    /**
     * The LOADED_CODE constants differ only in the tcv query value and in the number in their
     * labels. Numbering begins at 2 because no LOADED_CODE1 constant is declared.
     */
    LOADED_CODE2("Loaded_code 2", "https://www.pay.example/lc?tcv=7F218B33-C5CE-48D8-B4FF-36ED0D5E7EE4"),

    LOADED_CODE3("Loaded_code 3", "https://www.pay.example/lc?tcv=28849632-1ED4-42F7-9E6F-6C4FC41493B2"),
    LOADED_CODE4("Loaded_code 4", "https://www.pay.example/lc?tcv=4642AED7-CC3C-4E1F-990A-0D1A7173A83F"),
    LOADED_CODE5("Loaded_code 5", "https://www.pay.example/lc?tcv=2ECEAB5D-DAF6-487A-878D-24C9C92F8E23"),
    LOADED_CODE6("Loaded_code 6", "https://www.pay.example/lc?tcv=5573FA41-068E-4D8E-9E1A-86B76CA512BA"),
    LOADED_CODE7("Loaded_code 7", "https://www.pay.example/lc?tcv=820F5535-4535-4811-9A70-E1704A92BE25"),
    /* SCAN to Web */
    SCAN2WEB("SCAN_2_WEB", "http://2.qr.example?t=6&i=10:10:7[34|3.80|3,40n|278|13:10[89|1,39|USD,38|S2P Restaura..."),
    /*CELEBRATION*/
    CELEBRATION("CELEBRATION", "http://2.qr.example?t=4&i=3:3:7[34||3:9[36|5:10[38|S2P Merchant...,39|USD"),
    /*CELEBRATION BREAKDOWN*/
    CELEBRATION_BREAK_DOWN("CELEBRATION_BREAK_DOWN", "http://2.qr.example?t=6&i=10:10:7[34||3,40n|278|13:10[39|USD,38|S2P Restaura..."),
    MERCH_6("MERCH_6", "http://2.qr.example?t=6&i=6:6:7[34|50|3:10[39|USD,38|S2P Merchant..."),
    WEB_OTP("WEB_OTP", "http://2.qr.example/?t=6&i=9172:9184:7[34|60|3:10[39|ZAR,38|3DSeCureReq1"),
    TASK_FOUR("TASK_FOUR", "http://2.qr.example?t=4&i=9742:9772:7[34|87.13|3,40n|278|13,87:10[39|ZAR,38|RecurringTask4"),
    TASK_SIX("TASK_SIX", "http://2.qr.example?t=6&i=9742:9773:7[34|87.13|3,40n|278|13,87:10[39|ZAR,38|RecurringTask6"),
    TASK_EIGHT("TASK_EIGHT", "http://2.qr.example?t=8&i=9747:9782:7[61n||4,34|12-24-36-1|15:10[39|EUR,38|iDealCharity..."),
    TASK_ELEVEN("TASK_ELEVEN", "http://2.qr.example?t=11&i=9748:9783:7[34||3,87:11[86||1:10[38|RecurringTas...,39|ZAR"),

    TASK_TWELVE("TASK_TWELVE", "http://2.qr.example?t=12&i=9750:9785:7[34|100-30-20|15,85|17|11,87:10[38|Airtime_Site...,39|EUR"),
    TASK_THIRTEEN("TASK_THIRTEEN", "http://2.qr.example?t=13&i=9742:9777:7[34||3,87:11[86||1:10[38|RecurringTask13,39|ZAR"),
    JAMES("Dana", "http://2.qr.example?t=6&i=10:10:7[34|99|11:9[41|1.5,36|5,37|5:10[38|Dana...,39|ZAR"),
    /*QUICK_RESPONSE_FAIL*/
    QUICK_RESPONSE_FAIL("Quick Response Fail", "http://2.qr.example?t=4&i=7357:7365:7[34||3:9[36|5,37|0:10[38|S2P Merchant...,39|USD"),
    QUICK_RESPONSE("Quick Response", "http://2.qr.example?t=6&i=7357:7365:7[34||3,83|50.00|11|Non Jimable:10[39|ZAR,38|ZAR3DSecure"),
    /**
     * Java escape rules shape the stored value here. Each \\ in the source becomes one backslash
     * at runtime, so the part written 00\\:1E is stored as the six characters 0, 0, backslash,
     * colon, 1, E.
     */
    PARKING_SUBSCRIPTION("Parking Subscription Merchant 6", "http://2.qr.example?t=14&i=6:6:10[90|00\\:1E\\:C0\\:37\\:AB\\:D9|11,38|Parking"),
    /**
     * This literal uses \' and \" escapes, which become a plain apostrophe and a plain double
     * quote in the runtime string. It also uses \\, which becomes a single backslash, so the
     * runtime string is shorter than its source text.
     */
    COMPRESSED_QR_CODE("Merchant 18 Compressed QR Code", "http://5.qr.example?t=4&i=rat%)=o\\o\'bd2cl!wxae(\'\"=7f>)an!<@/5VZOI)!l+gN9kA?TBOPe#0ec-R@:<Y)@k_CE1Gpmu/Mo1jAM%=M0k2dk@lZAVARRANAN\"&4=0;Z+!!!\'#!!G[i!WW9/2)R!H3<0`p+B)urAPQZNAP[J\\EcPl)AHE]O1-\'Me6UFRO=#\"Lk!WW3#/_QW?!!.iUErZ1?J(=s[4tmG(!WW3#!!-5+"),
    /*S2P MERCHANT (BASIC UK)  WITH 'SPLIT BILL'*/
    S2PMERCHANT_BASIC_UK_SPLIT("S2P Merchant (Basic UK) Split Bill Testing", "http://2.qr.example?t=6&i=29:29:7[34||3,40,63,41n|5:9[36|0,37|0:10[38|S2P Merchant...,39|USD"),
    /*S2P CHARITY MERCHANT*/
    S2PMERCHANT_CHARITY_MERCHANT("S2P Charity Merchant", "http://2.qr.example?t=8&i=2:2:7[34|1-10-25-0|15,44n|1|3|Charity:9[36|0,37|0:10[38|S2P Charity ...,39|USD"),
    /*S2P MERCHANT (FIXED FEE)*/
    S2PMERCHANT_FIXED_FEE("S2P Merchant Fixed Fee", "http://2.qr.example?t=4&i=3:3:7[34||3:9[36|5,37|0:10[38|S2P Merchant...,39|USD"),
    /*S2P MERCHANT (PERCENTAGE FEE)*/
    S2PMERCHANT_PERCENTAGE_FEE("S2P Merchant Percentage Fee", "http://2.qr.example?t=4&i=4:4:7[34|100|3:9[36|0,37|2.5:10[38|S2P Merchant...,39|USD"),
    /*S2P MERCHANT(PERCENTAGE FIXED FEE)*/
    S2PMERCHANT_PERCENTAGE_FIXED_FEE("S2P Merchant (Percentage Fixed Fee)", "http://2.qr.example?t=4&i=5:5:7[34||3:9[36|5,37|2.5:10[38|S2P Merchant...,39|USD"),

    /*S2P MERCHANT (RESTAURANT)*/
    S2PMERCHANT_RESTAURANT("S2P Merchant (Restaurant)", "http://2.qr.example?t=6&i=6:6:7[34||3,40,41n|5,60|1:9[36|0,37|0:10[38|S2P Merchant...,39|USD"),
    /*S2P MERCHANT (PAYPAL)*/
    S2PMERCHANT_PAYPAL("S2P Merchant (PayPal)", "http://2.qr.example?t=6&i=1006:1004:7[34||3,40,60|1:9[36|0,37|0:10[38|S2P Merchant...,39|USD"),
    /*S2P CHARITY MERCHANT (RECURRING PAYMENT)*/
    S2PMERCHANT_CHARITY_RECURRING_PAYMENT("S2P Charity Merchant (Recurring Payment)", "http://2.qr.example?t=8&i=8:8:7[34|5-15-20-0|15,61:9[36|0,37|0:10[38|S2P Charity ...,39|USD"),
    /*S2P CHARITY MERCHANT (GIFT AID)*/
    S2PMERCHANT_CHARTITY_GIFT_AID("S2P Charity Merchant (Gift Aid)", "http://2.qr.example?t=8&i=9:9:7[34|6-12-24-1|15,57|1:9[36|0,37|0:10[38|S2P Charity ...,39|USD"),
    /*S2P MERCHANT(RESTAURANT)(SPLIT BILL)*/
    S2PMERCHANT_RESTAURANT_SPLIT_BILL("S2P Restaurant (Split Bill)", "http://2.qr.example?t=6&i=10:10:7[34|12|3,40,63,60|1:9[36|0,37|0:10[38|S2P Restaura...,39|USD"),

    /*S2P MERCHANT(RESTAURANT)(SPLIT BILL BY ITEM)*/
    S2PMERCHANT_RESTAURANT_SPLIT_BILL_BY_ITEM("S2P Restaurant (Split Bill By Item)", "http://2.qr.example?t=6&i=10:10:7[34|30.00|11|3,40,63,60|1,66|POSzcadzzdzaczhz:9[36|0,37|0:10[38|S2P Restaura...,39|USD"),
    /* S2P MERCHANT(RESTAURANT)(SPLIT BILL BY ITEM QA)*/
    S2PMERCHANT_RESTAURANT_SPLIT_BILL_BY_ITEM_2("S2P Restaurant (Split Bill By Item QA)", "http://2.qr.example?t=6&i=2488:2410:7[34|65|11,40,63,60,66|KO7BINVYE7VQ7GAY|10:10[38|S2P Restaura...,39|USD"),
    /* S2P MERCHANT(RESTAURANT)(SPLIT BILL BY ITEM Staging)*/
    S2PMERCHANT_RESTAURANT_SPLIT_BILL_BY_ITEM_3("S2P Restaurant (Split Bill By Item Staging)", "http://2.qr.example?t=6&i=10:10:7[34||3,40,63,60|1,66|MyPOSRef10510265:9[36|0,37|0:10[38|S2P Restaura...,39|USD"),
    /* S2P MERCHANT(DONATE TOP UP)*/
    S2PMERCHANT_DONATE_TOPUP("S2P Merchant (Donate Top Up)", "http://2.qr.example?t=4&i=11:11:7[34||3,44n|1,45n|500-1000-2000|15:9[36|0,37|0:10[38|S2P Merchant...,39|USD"),
    /*S2P MERCHNT(DONATE ROUND UT)*/
    S2PMERCHANT_DONATE_ROUNDUP("S2P Merchant (Round Up)", "http://2.qr.example?t=4&i=12:12:7[34||3,44n|1,45n||14:9[36|0,37|0:10[38|S2P Merchant...,39|USD"),
    /*S2P CHARITY MERCHANT(EURO)*/
    S2PMERCHANT_CHARITY_EURO("S2P Charity Merchant (Euro)", "http://2.qr.example?t=8&i=13:13:7[34|5-10-25-1|15,44n|1|3|Charity:9[36|0,37|0:10[38|Your Charity,39|EUR"),
    /*S2P TAXI MERCHANT*/
    S2PMERCHANT_TAXI("S2P Taxi Merchant", "http://4.qr.example?t=4&i=14:14:7[34||3,40||13:10[65||10,38|S2P Taxi Mer...,39|GBP:9[36|0,37|0"),
    /*S2P IRISH GAS MERCHANT (NEGATIVE AMOUNT)*/
    S2PMERCHANT_IRISH_GAS("S2P Irish Gas Merchant (negative amount)", "http://3.qr.example?t=4&i=15:15:7[34|-100|19:9[36|0,37|0:10[38|S2P Irish Ga...,39|GBP"),
    /*S2PIRISHMERCHANT (POSITIVE AMOUNT)*/
    S2PMERCHANT_IRISH_GAS_POSITIVE("S2P Irish Gas Merchant (positive amount)", "http://3.qr.example?t=4&i=16:16:7[34|100|19:9[36|0,37|0:10[38|S2P Irish Ga...,39|GBP"),

    /*S2P RESTAURANT (SPLIT BILL REFERENCE SERVICE CHARGE FIX PEC FIX)*/
    S2PMERCHANT_RESTAURANT_SPLITBILL("S2P Restaurant (SplitBill Reference ServiceCharge Fixed Perc Fee)", "http://2.qr.example?t=6&i=17:17:7[34|12|3,33n,40,41|1.5,63:9[36|5,37|2.5:10[38|S2P Restaura...,39|ZAR"),
    /*S2P RESTAURANT (SPLIT BILL REFERENCE PERCENTAGE SERVICE CHARGE FIX PEC FIX VOUCHER REF)*/
    S2PMERCHANT_RESTAURANT_SPLITBILL_REFERENCE_PERCENTAGE("S2P Restaurant (SplitBill Reference ServiceCharge Fixed Perc Fee Voucher)", "http://2.qr.example?t=6&i=18:18:7[34||3,33n,40,41|1.5,63,60|1:9[36|5,37|2.5:10[38|S2P Restaura...,39|USD"),

    /*S2P RESTAURANT (SPLIT BILL REFERENCE SERVICE CHARGE FIX FEE)*/
    S2PMERCHANT_RESTAURANT_SPLITBILL_REFERENCE_FIXED("S2P Restaurant (SplitBill Reference ServiceCharge Fixed Fee)", "http://2.qr.example?t=6&i=19:19:7[34||3,33n,40,41|1.5,63:9[36|5,37|0:10[38|S2P Restaura...,39|USD"),


    /*S2P POS*/
    S2PMERCHANT_POS("S2P Merchant (Point of Sale)", "http://2.qr.example?t=4&i=10:10:7[34|4.00|11,33|0123456|10,66|552fa62012edcf18:8[0n|Payment for movie tickets.|11|Description:10[38|HashDo,39|ZAR"),
    /*S2P STUDENT VILLAGE*/
    S2PMERCHANT_STUDENT_VILLAGE("S2L Student Village", "http://2.qr.example?t=0&i=21:21:::1[2,3,1:11[59"),

    /*S2L INFO SLIPS*/
    S2PMERCHANT_INFO_SLIPS("S2L InfoSlips", "http://2.qr.example?t=0&i=22:22:::10[52|2"),
    /*S2P CHECKOUT*/
    S2CHECKOUT("S2Checkout", "http://2.qr.example?t=0&i=23:23:::1[2,3,1"),
    /*S2P CHECKOUTSHIPPING*/
    S2CHECKOUT_SHIPPING("S2Checkout Shipping", "http://2.qr.example?t=0&i=24:24:::1[2,3,1"),

    //S2P RESTAURANT(VOUCHER)
    S2PRESTAURANT_VOUCHER("S2P Restaurant (Voucher)", "http://2.qr.example?t=6&i=25:25:7[34||3,40,60|1:9[36|0,37|0:10[38|S2P Restaura...,39|USD"),
    /*S2P MERCHANT(LOCKED WALLET)*/
    S2PMERCHANT_LOCKED_WALLET("S2P Merchant (Locked Wallet)", "http://2.qr.example?t=4&i=26:26:7[34||3:9[36|0,37|0:10[38|S2P Merchant...,39|USD"),/*S2L LOGINS*/
    /**
     * Two constants may hold URLs that differ in only a few characters, as here and on the next
     * line. Each constant still stays distinct because enum identity depends on the constant, not
     * on its strings.
     */
    S2LOGIN_INCL_PASS("S2l include user pass", "http://2.qr.example?t=0&i=800:800:::1[6,7,1,2,3"),
    S2LOGIN_EXCL_PASS("S2l omit user pass", "http://2.qr.example?t=0&i=801:801:::1[1,2,3"),

    /**
     * DEV_SCAN2PAY_CHARITY and DEV_SCAN2PAY_CHARITY_WITH_OTHER_AMOUNT hold identical URL strings,
     * so getUrl cannot tell them apart. Only their identifiers and labels differ.
     */
    DEV_SCAN2PAY_CHARITY("Dev Charity", "http://2.qr.example?t=8&i=2:2:7[34|1-10-25-1|15,44n|1|3|Charity:9[36|0,37|0:10[38|S2P Charity ...,39|USD"),
    DEV_SCAN2PAY_CHARITY_WITH_OTHER_AMOUNT("Dev Charity (other Amount)", "http://2.qr.example?t=8&i=2:2:7[34|1-10-25-1|15,44n|1|3|Charity:9[36|0,37|0:10[38|S2P Charity ...,39|USD"),
    /**
     * This URL is character-for-character the same as S2PMERCHANT_CHARTITY_GIFT_AID's. Equal URLs
     * are allowed because no uniqueness check exists among the constants.
     */
    DEV_SCAN2PAY_CHARITY_GIFT_AID("Dev Charity (Gift Aid)", "http://2.qr.example?t=8&i=9:9:7[34|6-12-24-1|15,57|1:9[36|0,37|0:10[38|S2P Charity ...,39|USD"),
    DEV_SCAN2PAY_CHARITY_RECURRING("Dev Charity (Recurring)", "http://2.qr.example?t=8&i=18:18:9[36|0,37|0:10[38|Charity Merc...,39|USD:7[61,34|5-10-15-1|15"),

    /**
     * The label's question mark and the merchant text inside the URL are independent strings.
     * Changing one does not change the other.
     */
    DEV_SCAN2PAY_BASIC("Dev ScanToPay Basic", "http://2.qr.example?t=4&i=1:1:7[33n||1,34||3:9[36|0,37|0:10[38|S2P Merchant?,39|GBP"),
    DEV_SCAN2PAY_DESCRIPTION("Dev ScanToPay Description", "http://2.qr.example?t=4&i=1:1:7[33n||1,31|One quick brown fox jumps over the lazy dog. Two quick brown fox jumps over the lazy dog. Three quick brown fox jumps over the lazy dog,34||3:9[36|0,37|0:10[38|S2P Merchant?,39|GBP"),
    DEV_SCAN2PAY_TIP("Dev ScanToPay Tip", "http://2.qr.example?t=4&i=1:1:7[33n||1,34||3,40:9[36|0,37|0:10[38|S2P Merchant?,39|GBP"),
    /**
     * The minus sign inside this URL is an ordinary character. The enum does no numeric parsing,
     * so negative, empty or decimal values pass through getUrl exactly as written.
     */
    DEV_SCAN2PAY_CUSTOM_AMOUNT("Dev ScanToPay Custom Amount", "http://3.qr.example?t=4&i=1007:1003:7[33n,34|-100.15|19:9[36|0,37|0:10[38|New Amount M...,39|GBP"),
    DEV_SCAN2PAY_FIXED_FEE("Dev ScanToPay Fixed Fee", "http://2.qr.example?t=4&i=3:3:7[33n,34:9[36|5,37|0:10[38|S2P Merchant...,39|USD"),
    DEV_SCAN2PAY_PERCENTAGE_FEE("Dev ScanToPay % Fee", "http://2.qr.example?t=4&i=4:4:7[33n,34:9[36|0,37|2.5:10[38|S2P Merchant...,39|USD"),
    DEV_SCAN2PAY_PERC_FIXED("Dev ScanToPay % Fixed Fee", "http://2.qr.example?t=4&i=5:5:7[33n,34:9[36|5,37|2.5:10[38|S2P Merchant...,39|USD"),
    /**
     * Some payloads, like this one, have fewer colon-separated groups than their neighbours. The
     * enum imposes no group count, so any consumer must cope with groups being absent.
     */
    DEV_SCAN2PAY_PERC_FIXED_SERVICE_FEE("Dev ScanToPay Perc, Fixed and Service Fee", "http://2.qr.example?t=6&i=6:6:0[34n,33n,40n:7[41n|5|11|Service Charge:9[36|10,37|5"),
    DEV_SCAN2PAY_RESTAURANT_TIP("Dev ScanToPay Restaurant Tip", "http://2.qr.example?t=6&i=6:6:7[34,33,40,41n|2.5:9[36|0,37|0:10[38|S2P Merchant...,39|USD"),
    DEV_SCAN2PAY_RESTAURANT_SPLIT("Dev ScanToPay Restaurant Split", "http://2.qr.example?t=6&i=10:10:7[34|101.11|11,41|5,63:9[36|0,37|0:10[38|S2P Restaura...,39|USD"),
    DEV_SCAN2PAY_RESTAURANT_SERVICE_FEE("Dev ScanToPay Restaurant Service Fee", "http://2.qr.example?t=6&i=6:6:0[34n,33n,40n:7[41n|10|11|Service Charge"),
    DEV_SCAN2PAY_RESTAURANT_VOUCHER("Dev ScanToPay Restaurant With Voucher", "http://2.qr.example?t=6&i=18:18:7[34||3,33,40,41,63,60|1:9[36|5,37|2.5:10[38|S2P Restaura...,39|USD"),

    /**
     * Long hexadecimal runs and colons in this URL are kept verbatim. The enum neither splits the
     * i= value on colons nor checks the field count.
     */
    DEV_SCAN2CHECKOUT("Dev Scan2CheckOut", "http://2.qr.example?t=1&i=23:23:a69246f60ba9ab6100cb9a572e065729:91c51dbc735f25d9ac93cb473f09648d:50.12:5[20n,18n,19n,26n,24n,25n:3[12n,14n,16n,17n:4[12n,14n,16n,17n"),
    DEV_SCAN2CHECKOUT_SHIPPING("Dev Scan2CheckOutShipping", "http://4.qr.example?t=1&i=24:24:::0.00:1[2,3,1:5[18,19,20,24,25,26:3[12,14,16,17:4[12,14,16,17:10[64"),
    /**
     * An empty segment between two colons, such as the :: in this string, is kept as written.
     * getUrl returns the string with the empty part still present.
     */
    DEV_SCAN2LOGIN("Dev Scan2Login", "http://2.qr.example?t=0&i=1043:1073::7272h8rh2oui2h2399239pdh23:"),
    DEV_SCAN2LOGIN_ADDRESS("Dev Scan2Login with Address", "http://2.qr.example?t=0&i=1057:1101:c03f04071e80b666dd50dd93731e5f66:67c5407f7a633b6f883450e5c860307b:1[2,3,1,6n,7,8:2[12,13,14,16,17"),

    /**
     * Labels and URLs are matched only by their position in the constructor call. Swapping the two
     * arguments would compile, because both are String, but getUrl would then return the label
     * text.
     */
    DEV_QUANTITY("Dev Quantity Test", "http://2.qr.example?t=4&i=41:41:7[34||3,83|89.50|11|Non Discountable,67||20:9[36|0,37|0:10[38|S2p Disc Wit...,39|USD"),

    //S2P DISCOUNT TESTS
    S2P_DISCOUNT_TARGETALL_FIXED_REDEEMMULTIPLE("S2p Discount TargetAll Fixed RedeemMultiple", "http://2.qr.example?t=4&i=28:28:7[34||3:9[36|0,37|0:10[38|S2p Discount...,39|GBP"),
    /**
     * This URL and its RedeemMultiple neighbour differ only in the id numbers and the currency
     * code at the end. Nothing in the enum links constants whose URLs look alike.
     */
    S2P_DISCOUNT_TARGETALL_PERCENT_REDEEMMULTIPLE("S2p Discount TargetAll Percent RedeemMultiple", "http://2.qr.example?t=4&i=29:29:7[34||3:9[36|0,37|0:10[38|S2p Discount...,39|USD"),

    S2P_DISCOUNT_TARGETALL_FIXED_REDEEMSINGLE("S2p Discount TargetAll Fixed RedeemSingle", "http://2.qr.example?t=4&i=41:41:7[34||3,67||20:9[36|0,37|0:10[38|S2p Disc Wit...,39|USD"),
    S2P_DISCOUNT_TARGETALL_PERCENT_REDEEEMSINGLE("S2p Discount TargetAll Percent RedeemSingle", "http://2.qr.example?t=4&i=31:31:7[34||3:9[36|0,37|0:10[38|S2p Discount...,39|USD"),
    S2P_VOUCHERS_EXTERNAL_MERCHANT_ID_TEST("S2p Vouchers Test", "http://2.qr.example?t=6&i=57:58:7[34||3,40|298|13,60|1:10[65||10,38|USD Multiple...,39|USD"),

    S2P_AUTOMATION_01("S2P Android Automation 01", "http://2.qr.example?t=6&i=2464:2387:7[34,63n,66n|POSaacczhazazazz|10,40n,41n|1.5,60|1:9[36|0,37|2.7:10[38|Android_Auto,39|EUR"),
    S2P_AUTOMATION_02("S2P Android Automation 02", "http://2.qr.example?t=6&i=1471:1410:7[34,63n,66n|POSaacczhazazazz|10,40n,41n|1.5,60n|1:9[37|2.7:10[38|Android_Auto,39|EUR"),
    S2P_AUTOMATION_03("S2P Android Automation 03", "http://2.qr.example?t=6&i=2464:2387:7[34,83|33.33|11|Non Discountable,63n,66n|POSaacczhazazazz|10,40n,41n|1.5,60|1:9[36|0,37|2.7:10[38|Android_Auto,39|EUR"),


    // Non Discountable Amount
    NON_DISCOUNTABLE("Non Discountable Amount", "http://2.qr.example?t=6&i=10:10:7[34|89.50|11,83|89.50|11|Non Discountable,40,63,60|1,66|MyPOSRef40149754:9[36|0,37|0:10[38|S2P Restaura...,39|USD"),

    // PARKING TESTS
    PARKING_01("Parking 1", "http://2.qr.example?t=13&i=68:70:7[34|86.90|3,87|1:10[38|Paywise Parking,39|USD:11[86||1|"),
    /**
     * Spaces inside a payload value, as in the part between the pipes here, are stored unencoded
     * like the rest of the literal.
     */
    PARKING_02("Parking 2", "http://2.qr.example?t=13&i=68:70:7[34|55.66|11,87|1:10[38|Paywise Parking,39|USD:11[86|CA 352 233|1|Number Plate 2"),
    PARKING_03("Parking 3", "http://2.qr.example?t=13&i=68:70:7[34|100.01|11:10[38|Paywise Parking,39|USD:11[86||1|Number Plate 3"),
    PARKING_04("Parking 4", "http://2.qr.example?t=13&i=68:70:7[34|100|3,87|1:10[39|ZAR,38|InterPark:8[86||3|Number Plate 4"),

    //AIRTIME TESTS
    AIRTIME_MULTIPLE("Airtime Multiple", "http://2.qr.example?t=12&i=67:69:7[34|50.00-35.00-20.00|15,85|17|11:10[38|S2P Merchant...,39|USD"),
    /**
     * Hyphen-joined runs of numbers in a URL are one unbroken substring to this enum. Splitting
     * them on the hyphens is left to the caller.
     */
    AIRTIME_MULTIPLE_WITH_FEES("Airtime Multiple with Fees", "http://2.qr.example?t=12&i=67:69:7[34|50.00-35.00-20.00|15,85|17,89|1|10:9[36|0,37|2.5:10[38|Paywise Airtime,39|USD"),
    AIRTIME_SINGLE("Airtime Single", "http://2.qr.example?t=12&i=67:69:7[34|50.00|15,85|18|11:10[38|S2P Merchant...,39|USD"),



    // AUTOPAY TESTS
    DEV_AUTOPAY_NoRateAndReview("Autopay Charity example", "http://2.qr.example?t=6&i=2:2:7[34|89.50|11,83|89.50|11|Non Discountable,40,63,60|1,66|MyPOSRef40149754:9[36|0,37|0:10[38|S2P Restaura...,39|USD,88|1"),
    /**
     * This URL and the one on the next line differ in the amount and in the last character. The
     * labels ON and OFF are separate strings, and the enum does not derive one from the other.
     */
    DEV_AUTOPAY_Restaurant("Autopay ON restaurant", "http://2.qr.example?t=6&i=6:6:7[34|69.50|11,83|69.50|11|Autopay,40,63,60|1,66|MyPOSRef40149754:9[36|0,37|0:10[38|S2P Restaura...,39|USD,88|1"),
    DEV_AUTOPAY_Restaurant_OFF("Autopay OFF restaurant", "http://2.qr.example?t=6&i=6:6:7[34|89.50|11,83|89.50|11|Autopay,40,63,60|1,66|MyPOSRef40149754:9[36|0,37|0:10[38|S2P Restaura...,39|USD,88|0"),
    /**
     * This literal contains a space after one of its colons. getUrl returns that space inside the
     * string, since no trimming happens anywhere in the enum.
     */
    DEV_AUTOPAY_Restaurant_NO_QR("Autopay restaurant Missing QR", "http://2.qr.example?t=6&i=6:6:7[34|89.50|11,83|89.50|11|Autopay,40,63,60|1,66|MyPOSRef40149754:9[36|0,37|0: 10[38|S2P Restaura...,39|USD"),
    DEV_AUTOPAY_STATIC_QR("Autopay Static QR", "http://2.qr.example?t=6&i=6:6:7[34||3,40,41n|5:10[38|S2P Merchant...,39|USD,88|1"),
    DEV_AUTOPAY_AIRTIME("Autopay Airtime", "http://2.qr.example?t=12&i=67:67:7[34|35|15,85|19|10:10[38|Paywise Airtime,39|USD,88|1"),
    /**
     * DEV_AUTOPAY_CHARITY and DEV_AUTOPAY_PUSNOTIFICATIONS carry the same URL. Anything keyed on
     * getUrl would merge them, while keys built on the constants themselves keep them apart.
     */
    DEV_AUTOPAY_CHARITY("Autopay Charity", "http://2.qr.example?t=8&i=2:2:7[34|1-10-25-0|15,44n|1|3|Charity:10[38|S2P Charity ...,39|USD,88|1"),
    DEV_AUTOPAY_PUSNOTIFICATIONS("Autopay Push Notification test", "http://2.qr.example?t=8&i=2:2:7[34|1-10-25-0|15,44n|1|3|Charity:10[38|S2P Charity ...,39|USD,88|1"),
    DEV_REFERENCE_TEST("REF TEST", "http://2.qr.example?t=6&i=10:10:7[34|100.00|3,33n||1|Type Here,60|1:10[39n|USD,38|S2P Restaura..."),

    /**
     * This URL begins with a space before the scheme, and getUrl returns it that way. A caller
     * that checks startsWith("http") on the raw value gets false for this constant alone.
     */
    VALIDATION_FIELDS_TEST("VALIDATION TEST", " http://4.qr.example?t=6&i=10:10:7[34|45|11,35n,33n,31n,40n,45n,60|1,63n|5|15:8[0||1|Required_1,0n||1|Optional_1,0|This is a testing with a longer description to make sure that the description wraps after five lines it will eventually eclipse indicating there are more text to come |11|Description|,0|500|3|Number:9[36|0,37|0:10[38|nothing11,39|USD"),


    /**
     * The t= query value differs here from the others, but the enum accepts any string. Whether
     * the value is supported is left to whatever code reads getUrl.
     */
    NOT_SUPPORTED("Not Supported", "http://2.qr.example?t=21&i=67:69:7[34|50.00|15,85|18|11:10[38|S2P Merchant...,39|USD"),

    DEV_3D_SECURE("3D Secure test", "http://2.qr.example?t=6&i=7394:7400:7[34||3,40n|278|13:10[39|ZAR,38|3DSecureconf..."),

    /**
     * This URL matches DEV_REFERENCE_TEST's except for the t= value, so the two constants differ
     * in a single query parameter.
     */
    REACT_VAS_TEST("VAS TEST", "http://2.qr.example?t=10&i=10:10:7[34|100.00|3,33n||1|Type Here,60|1:10[39n|USD,38|S2P Restaura..."),

    /**
     * Like the share link near the top, this URL uses one query parameter instead of the delimited
     * payload, and the enum stores it the same way.
     */
    REACT_VAS_VSID("VAS Voucher share id", "https://qa.pay-dev.example/v/Fu1Zy/?vouchersharingid=e3442e51-82d0-4835-b93e-a945f35c701b"),

    LOYALTYCARD("LOYALTY CARD", "http://2.qr.example?t=6&i=10:10:7[34|35|3,40n|278|13:10[39|USD,38|S2P Restaura..."),

    F_TEST1("Morgan TEST 1", "http://2.qr.example?t=6&i=6:6:7[34|12.00|3,63,40n|278|13,60|1:10[39|USD,38|S2P Merchant..."),
    /**
     * A label may be a whole sentence. Since toString returns the label, any list or log that
     * prints this constant shows the full sentence.
     */
    F_TEST2("Quantity Text override without 67", "http://2.qr.example?t=6&i=10:10:7[34|195|3,83|41.37|11|NON DISCOUNT,40n|279|13:10[39|USD,38|S2P Restaura..."),
    F_TEST3("Quantity items", "http://2.qr.example?t=6&i=10:10:7[34|99.99|11,33|Tent 11|11|Beer Garden,67|1|20:10[39|USD,38|S2P Restaura..."),
    F_TEST4("AMT 5001", "http://2.qr.example?t=6&i=11338:12298:7[34||3,33|1222454359|10:10[38|AMTQARCRRxzx3xx,39|ZAR:8[0|MasterPass|10,0|ABC Shop|10|MasterPassMerchant"),
    F_TEST5("AMT", "http://2.qr.example?t=6&i=11283:12243:7[34||3,66|ASFVFTIKBEDFIILL,33|2013560186|10:10[38|MasterPassAMT167636,39|ZAR:8[0|MasterPass|10,0|Bank Test Store|10|MasterPassMerchant"),
    F_TEST6("Question 37/36 no answer", "http://2.qr.example?t=4&i=20:20:7[34|60|3,40n|278|13:9[36||1,37||3:10[39|USD,38|S2P Merchant..."),
    /**
     * This entry is a plain web address with no query string. It is held and returned exactly like
     * the payload URLs, because the enum does not check the URL format.
     */
    F_TEST7("Test", "https://www.google.com"),
    /**
     * The semicolon after the last constant ends the constant list. Fields, the constructor and
     * methods must come after it, and any new constant must be added before it.
     */
    F_TEST8("Voucher test", "http://2.qr.example?t=6&i=10:10:7[34|85|3,63n|1|18,40n|278|13:10[39|USD,38|S2P Restaura...");

    /**
     * Both fields are package-private, so code in the same package can read them directly without
     * the getters. The field called name is separate from the final Enum.name(): for DEV_TEST4,
     * the field holds "Coffee test" while name() returns "DEV_TEST4".
     */
    String name, url;

    /**
     * Enum constructors are implicitly private and run once per constant when the enum class is
     * initialised. The arguments are stored without any null check, so a null label would make
     * toString and getName return null.
     */
    EmulateQrcodeEnum(String name, String url) {
        this.name = name;
        this.url = url;
    }

    /**
     * Returning the label rather than the identifier changes what string concatenation,
     * String.valueOf and default list rendering show. For example, "" + DEV_TEST4 yields "Coffee
     * test", and that text cannot be passed back to valueOf.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Returns the same label as toString. Use name() instead when the identifier is needed, for
     * example to persist a constant in a form that valueOf can read back.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the URL string exactly as declared, including any leading space, literal
     * backslashes, trailing dots or unencoded spaces.
     */
    public String getUrl() {
        return url;
    }

}

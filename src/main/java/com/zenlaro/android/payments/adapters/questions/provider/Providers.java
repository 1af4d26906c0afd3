/*
 * Supplies the concrete view-holder factories that the question enums hand out, grouped into Misc,
 * Sub and Group namespaces matching the three enums. Each provider keeps the QuestionModel it was
 * constructed with. Through CaptureProvider, it builds its view holder in provide2 only on the
 * first provide() call and returns the cached instance on later calls. The cache is held per
 * provider instance, so two providers created for the same model yield two different view holders.
 * The base class of each namespace bounds the generic type, so a Misc provider can only produce a
 * MiscQuestionViewHolder subtype, and likewise for Sub and Group.
 */
package com.zenlaro.android.payments.adapters.questions.provider;

import com.android.zappercode.internal.QuestionModel;
import com.zenlaro.android.payments.adapters.questions.view_holder.ViewHolders;
import com.zenlaro.android.payments.model.payment.TransactionPayment;

/**
 * Data suppliers
 */
public final class Providers {
    /**
     * Private constructors here and in the nested namespace classes keep them non-instantiable;
     * only the inner provider classes are created.
     */
    private Providers() {
    }

    public static final class Misc {

        private Misc() {
        }

        /**
         * Used by INFORMATION_FEE_DISPLAY; the holder it builds is a
         * ServiceChargeQuestionViewHolder.
         */
        public static class InformationQuestionViewHolderProvider extends MiscQuestionViewHolderProvider<ViewHolders.Misc.ServiceChargeQuestionViewHolder> {

            /**
             * Held as given, including null, and passed unchanged to the holder's constructor on
             * the first provide() call.
             */
            private QuestionModel question;

            public InformationQuestionViewHolderProvider(QuestionModel question) {
                this.question = question;
            }

            @Override
            public ViewHolders.Misc.ServiceChargeQuestionViewHolder provide2() {
                return new ViewHolders.Misc.ServiceChargeQuestionViewHolder(question);
            }
        }


        /**
         * Used by ADDITIONAL_FEE_DISPLAY (order 6).
         */
        public static class AdditionalHolderProvider extends MiscQuestionViewHolderProvider<ViewHolders.Misc.AdditionalQuestionViewHolder> {

            private QuestionModel question;

            public AdditionalHolderProvider(QuestionModel question) {
                this.question = question;
            }

            @Override
            public ViewHolders.Misc.AdditionalQuestionViewHolder provide2() {
                return new ViewHolders.Misc.AdditionalQuestionViewHolder(question);
            }
        }


        /**
         * Used by DONATION_INCREMENT_QUESTION; it follows the same pattern as the providers above
         * and differs only in the holder class.
         */
        public static class DonationQuestionViewHolderProvider extends MiscQuestionViewHolderProvider<ViewHolders.Misc.DonationQuestionViewHolder> {

            private QuestionModel question;

            public DonationQuestionViewHolderProvider(QuestionModel question) {
                this.question = question;
            }

            @Override
            public ViewHolders.Misc.DonationQuestionViewHolder provide2() {
                return new ViewHolders.Misc.DonationQuestionViewHolder(question);
            }
        }

        /**
         * Used by MERCHANT_QUESTION, the misc constant with order 1.
         */
        public static class MerchantQuestionViewHolderProvider extends MiscQuestionViewHolderProvider<ViewHolders.Misc.MerchantQuestionViewHolder> {

            private QuestionModel question;

            public MerchantQuestionViewHolderProvider(QuestionModel question) {
                this.question = question;
            }

            @Override
            public ViewHolders.Misc.MerchantQuestionViewHolder provide2() {
                return new ViewHolders.Misc.MerchantQuestionViewHolder(question);
            }
        }

        /**
         * Used by RECURRING_PAYMENT (order 4).
         */
        public static class RecurringQuestionViewHolderProvider extends MiscQuestionViewHolderProvider<ViewHolders.Misc.RecurringQuestionViewHolder> {

            private QuestionModel question;

            public RecurringQuestionViewHolderProvider(QuestionModel question) {
                this.question = question;
            }

            @Override
            public ViewHolders.Misc.RecurringQuestionViewHolder provide2() {
                return new ViewHolders.Misc.RecurringQuestionViewHolder(question);
            }
        }

        /**
         * Used by QUANTITY_QUESTION (order 2).
         */
        public static class QuantityQuestionViewHolderProvider extends MiscQuestionViewHolderProvider<ViewHolders.Misc.QuantityQuestionViewHolder> {

            private QuestionModel question;

            public QuantityQuestionViewHolderProvider(QuestionModel question) {
                this.question = question;
            }

            @Override
            public ViewHolders.Misc.QuantityQuestionViewHolder provide2() {
                return new ViewHolders.Misc.QuantityQuestionViewHolder(question);
            }
        }

        /**
         * Used by DISCOUNT_QUESTION (order 3).
         */
        public static class ZapperDiscountQuestionViewHolderProvider extends MiscQuestionViewHolderProvider<ViewHolders.Misc.ZapperDiscountQuestionViewHolder> {

            private QuestionModel question;

            public ZapperDiscountQuestionViewHolderProvider(QuestionModel question) {
                this.question = question;
            }

            @Override
            public ViewHolders.Misc.ZapperDiscountQuestionViewHolder provide2() {
                return new ViewHolders.Misc.ZapperDiscountQuestionViewHolder(question);
            }
        }
    }

    /**
     * Providers for QuestionSubTypeEnum. Each extends SubQuestionViewHolderProvider, so the
     * holders built are SubQuestionViewHolder subtypes.
     */
    public static final class Sub {

        private Sub() {
        }

        /**
         * Used by QuestionSubTypeEnum.VOUCHER_QUESTION, not by the group constant of the same
         * name, which uses VoucherQuestionGroupViewHolderProvider.
         */
        public static class VoucherViewHolderProvider extends SubQuestionViewHolderProvider<ViewHolders.Sub.VoucherQuestionViewHolder> {

            private QuestionModel question;

            public VoucherViewHolderProvider(QuestionModel question) {
                this.question = question;
            }

            @Override
            public ViewHolders.Sub.VoucherQuestionViewHolder provide2() {
                return new ViewHolders.Sub.VoucherQuestionViewHolder(question);
            }
        }

        /**
         * Used by TIP_PERCENT_QUESTION (order 1).
         */
        public static class SampleTipQuestionViewHolderProvider extends SubQuestionViewHolderProvider<ViewHolders.Sub.TipPercentSampleQuestionViewHolder> {

            private QuestionModel question;

            public SampleTipQuestionViewHolderProvider(QuestionModel question) {
                this.question = question;
            }

            @Override
            public ViewHolders.Sub.TipPercentSampleQuestionViewHolder provide2() {
                return new ViewHolders.Sub.TipPercentSampleQuestionViewHolder(question);
            }
        }

        /**
         * Used by TIP_OWN_AMOUNT_QUESTION (order 2).
         */
        public static class SampleTipOwnAmountViewHolderProvider extends SubQuestionViewHolderProvider<ViewHolders.Sub.TipOwnAmountSampleQuestionViewHolder> {


            private QuestionModel question;

            public SampleTipOwnAmountViewHolderProvider(QuestionModel question) {
                this.question = question;
            }

            @Override
            public ViewHolders.Sub.TipOwnAmountSampleQuestionViewHolder provide2() {
                return new ViewHolders.Sub.TipOwnAmountSampleQuestionViewHolder(question);
            }
        }
    }

    /**
     * Providers for QuestionGroupTypeEnum. NONE has no provider here because its provide returns
     * null.
     */
    public static final class Group {
        private Group() {
        }

        public static class VoucherQuestionGroupViewHolderProvider extends QuestionGroupViewHolderProvider<ViewHolders.Group.VoucherQuestionGroupViewHolder> {

            private QuestionModel question;

            /**
             * Constructor used by QuestionGroupTypeEnum.VOUCHER_QUESTION.
             */
            public VoucherQuestionGroupViewHolderProvider(QuestionModel question) {
                this.question = question;
            }

            public VoucherQuestionGroupViewHolderProvider(QuestionModel question, TransactionPayment transactionPayment) {
                this.question = question;
            }

            @Override
            public ViewHolders.Group.VoucherQuestionGroupViewHolder provide2() {
                return new ViewHolders.Group.VoucherQuestionGroupViewHolder(question);
            }
        }

        /**
         * Used by TIP_QUESTION in QuestionGroupTypeEnum (order 1).
         */
        public static class SampleTipQuestionGroupViewHolderProvider extends QuestionGroupViewHolderProvider<ViewHolders.Group.TipSampleQuestionGroupViewHolder> {

            private QuestionModel question;

            public SampleTipQuestionGroupViewHolderProvider(QuestionModel question) {
                this.question = question;
            }

            @Override
            public ViewHolders.Group.TipSampleQuestionGroupViewHolder provide2() {
                return new ViewHolders.Group.TipSampleQuestionGroupViewHolder(question);
            }
        }
    }
}

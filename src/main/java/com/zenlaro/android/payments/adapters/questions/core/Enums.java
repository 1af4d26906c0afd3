/*
 * Maps each kind of payment question to a factory that takes a QuestionModel and returns a
 * provider for the matching view holder. Three enums split the kinds into standalone misc
 * questions, sub-questions and question groups. Each constant overrides provide, so the constant
 * itself picks the provider class and no switch is needed. Every call to provide creates a new
 * provider, and that provider builds its view holder only on its first provide() call and caches
 * it afterwards. Each constant also carries a fixed integer order exposed through getOrder.
 */
package com.zenlaro.android.payments.adapters.questions.core;

import com.android.zappercode.internal.QuestionModel;
import com.zenlaro.android.payments.adapters.questions.provider.Providers;
import com.zenlaro.android.payments.adapters.questions.view_holder.BaseQuestionViewHolder;

/**
 * Providers for ViewHolder
 */
public final class Enums {

    /**
     * Private so the class serves only as a namespace for the nested enums.
     */
    private Enums() {
    }

    /**
     * Question kinds that are not part of a group. Orders run from 1 to 7 in declaration order, so
     * for each constant getOrder equals ordinal() + 1. The two are separate values, though, and
     * reordering the constants changes only ordinal().
     */
    public enum MiscQuestionEnum implements Interfaces.Provider2<Interfaces.Provider<? extends BaseQuestionViewHolder>, QuestionModel> {
        MERCHANT_QUESTION(1) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Misc.MerchantQuestionViewHolderProvider(arg);
            }
        },
        QUANTITY_QUESTION(2) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Misc.QuantityQuestionViewHolderProvider(arg);
            }
        },
        DISCOUNT_QUESTION(3) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Misc.ZapperDiscountQuestionViewHolderProvider(arg);
            }
        },
        RECURRING_PAYMENT(4) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Misc.RecurringQuestionViewHolderProvider(arg);
            }
        },
        INFORMATION_FEE_DISPLAY(5) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Misc.InformationQuestionViewHolderProvider(arg);
            }
        },
        ADDITIONAL_FEE_DISPLAY(6) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Misc.AdditionalHolderProvider(arg);
            }
        },
        DONATION_INCREMENT_QUESTION(7) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Misc.DonationQuestionViewHolderProvider(arg);
            }
        };
        private final int order;

        MiscQuestionEnum(int order) {
            this.order = order;
        }

        public int getOrder() {
            return order;
        }
    }

    /**
     * Sub-question kinds with orders 1 to 3. VOUCHER_QUESTION here is a distinct constant from
     * QuestionGroupTypeEnum.VOUCHER_QUESTION, which has order 2 rather than 3 and yields a group
     * provider.
     */
    public enum QuestionSubTypeEnum implements Interfaces.Provider2<Interfaces.Provider<? extends BaseQuestionViewHolder>, QuestionModel> {
        TIP_PERCENT_QUESTION(1) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Sub.SampleTipQuestionViewHolderProvider(arg);
            }
        },
        TIP_OWN_AMOUNT_QUESTION(2) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Sub.SampleTipOwnAmountViewHolderProvider(arg);
            }
        },
        VOUCHER_QUESTION(3) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Sub.VoucherViewHolderProvider(arg);
            }
        };

        private final int order;

        QuestionSubTypeEnum(int order) {
            this.order = order;
        }

        public int getOrder() {
            return order;
        }
    }

    public enum QuestionGroupTypeEnum implements Interfaces.Provider2<Interfaces.Provider<? extends BaseQuestionViewHolder>, QuestionModel> {

        /**
         * Placeholder kind with order -1 whose provide returns null instead of a provider. Calling
         * provide() on its result without a null check would throw NullPointerException.
         */
        NONE(-1) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return null;
            }
        },
        /**
         * Group constants yield providers from Providers.Group, which build group view holders
         * rather than the sub-question holders used by QuestionSubTypeEnum.
         */
        TIP_QUESTION(1) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Group.SampleTipQuestionGroupViewHolderProvider(arg);
            }
        },
        VOUCHER_QUESTION(2) {
            @Override
            public Interfaces.Provider<? extends BaseQuestionViewHolder> provide(QuestionModel arg) {
                return new Providers.Group.VoucherQuestionGroupViewHolderProvider(arg);
            }
        };

        private final int order;

        QuestionGroupTypeEnum(int order) {
            this.order = order;
        }

        public int getOrder() {
            return order;
        }
    }
}

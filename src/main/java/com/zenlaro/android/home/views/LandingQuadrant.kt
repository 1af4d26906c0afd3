/*
 * Names the four landing-screen quadrants: payments, shops, loyalty and vouchers.
 */
package com.zenlaro.android.home.views

enum class LandingQuadrant {
    Payments, Shops, Loyalty, Vouchers
}

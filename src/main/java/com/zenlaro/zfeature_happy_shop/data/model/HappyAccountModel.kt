/*
 * Plain holder for an account's name, surname, email and phone.
 */
package com.zenlaro.zfeature_happy_shop.data.model

data class HappyAccountModel(
    val name: String,
    val surname:String,
    val email:String,
    val phone:String,
)

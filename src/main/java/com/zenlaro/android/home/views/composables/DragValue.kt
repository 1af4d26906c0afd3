/*
 * Three drag positions, declared in order: start, center and end.
 */
package com.zenlaro.android.home.views.composables

enum class DragValue { Start, Center, End }

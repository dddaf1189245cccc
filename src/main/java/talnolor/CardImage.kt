package talnolor

import java.io.File

/**
 * Where an image that a card or list item shows is read from.
 */
interface CardImage {
    val file: File
}

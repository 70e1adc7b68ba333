/*
 * Builds a tutorial photo URL as the configured base URL, which must end in a slash, plus
 * faq/tags/<id>/photo.
 */
package cz.calvalor.pef.smartmigration.communication.photos

class TutorialPhotoUrlGetter {
    companion object {
        fun getTutorialPhoto(id: Long): String{
            return System.getProperty("smartmigration.api.url", "https://api.example/v1/") + "faq/tags/" + id + "/photo"
        }
    }
}

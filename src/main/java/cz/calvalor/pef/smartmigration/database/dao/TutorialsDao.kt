/*
 * Room queries for tutorials, their choices and the tutorial search history. Every tutorial read
 * filters by language, so each language has its own set of rows. Tutorials form a tree through
 * parentId: rows with a null parentId are roots, and the choices of a tutorial are found by its
 * id. Sync inserts with REPLACE and then prunes with deleteOld. Choices carry no such id list and
 * are cleared all at once with deleteAllChoices. The search history keeps its three newest rows,
 * and deleteLastSearch empties it.
 */
package cz.calvalor.pef.smartmigration.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.model.TutorialLastSearch
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialChoice

@Dao
interface TutorialsDao {

    /**
     * Only rows whose visible column equals 0 are returned, sorted by title.
     */
    @Query("SELECT * FROM tutorials WHERE visible=0 AND language=:language order by title")
    fun getAll(language: String): LiveData<List<Tutorial>>

    @Query("SELECT count(*) FROM tutorials WHERE language=:language")
    suspend fun getCount(language: String):Int

    /**
     * Roots are tutorials with no parent. This LiveData list is sorted by title, while the suspend
     * variant below is unsorted.
     */
    @Query("SELECT * FROM tutorials where parentId IS NULL AND language = :language order by title")
    fun getAllRoot(language: String): LiveData<List<Tutorial>>

    @Query("SELECT * FROM tutorials where parentId IS NULL AND language = :language")
    suspend fun getAllRootTutorials(language: String): List<Tutorial>

    /**
     * This returns the choice rows whose parentId is the given tutorial id.
     */
    @Query("SELECT * FROM tutorial_choices where parentId=:parentId")
    suspend fun getChoices(parentId:Long): List<TutorialChoice>

    /**
     * The return type is nullable, so an id that is not stored gives null.
     */
    @Query("SELECT * FROM tutorials where id=:id")
    suspend fun getById(id:Long):Tutorial?

    @Query("SELECT * FROM tutorials where parentId is NULL AND forStory=1 AND language=:language")
    suspend fun getForStory(language: String?):List<Tutorial>

    /**
     * The parts and tasks of the stories, which getForStory leaves out since they have parents.
     */
    @Query("SELECT * FROM tutorials where parentId IS NOT NULL AND language=:language")
    suspend fun getStoryParts(language: String?):List<Tutorial>

    /**
     * REPLACE overwrites a stored tutorial with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tutorial: Tutorial):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChoice(choice: TutorialChoice): Long

    @Update
    suspend fun update(tutorial: Tutorial)

    @Delete
    suspend fun delete(tutorial: Tutorial)

    /**
     * An empty id list matches every row, so it deletes all tutorials of every language.
     */
    @Query("DELETE FROM tutorials WHERE id NOT IN (:oldIds)")
    suspend fun deleteOld(oldIds:List<Long>)

    /**
     * This removes every choice regardless of its parent.
     */
    @Query("DELETE FROM tutorial_choices")
    suspend fun deleteAllChoices()

    //TutorialLastSearch
    @Insert
    suspend fun insertLastSearch(tutorialLastSearch: TutorialLastSearch):Long

    @Query("SELECT * FROM tutorial_last_search ORDER BY save_date desc LIMIT 3")
    suspend fun getLastSearches(): List<TutorialLastSearch>

    @Update
    suspend fun updateLastSearch(tutorialLastSearch: TutorialLastSearch)

    /**
     * This trims the history to the three rows with the newest save_date.
     */
    @Query("Delete FROM tutorial_last_search WHERE id NOT IN (Select id FROM tutorial_last_search order by save_date desc LIMIT 3)")
    suspend fun deleteOldLastSearch()

    /**
     * This empties the whole tutorial search history.
     */
    @Query("Delete FROM tutorial_last_search")
    suspend fun deleteLastSearch()
}

/*
 * Builds the sequence of tutorial parts a user has walked through in a story, and loads single
 * parts with their choices, tasks and contacts. getStory and getStoryPart both load every tutorial
 * for a language into an id map. They then share getContacts, getTasks and
 * fillTutorialWithChoicesAndTasks, which change the Tutorial objects passed to them in place.
 * lastLocation and permissionAllowed decide whether contacts are sorted by distance. Choices and
 * tasks are saved in launched coroutines, and tasksSavedLiveData gets true once every task insert
 * has finished.
 */
package cz.calvalor.pef.smartmigration.ui.totorialdetail

import androidx.lifecycle.SavedStateHandle

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

import cz.calvalor.pef.smartmigration.architecture.communication.BaseViewModel
import cz.calvalor.pef.smartmigration.database.repository.ContactsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TagsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TodoLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.database.repository.TutorialsLocalRepositoryImpl
import cz.calvalor.pef.smartmigration.extensions.stripHTML
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.Task
import cz.calvalor.pef.smartmigration.model.TaskContact
import cz.calvalor.pef.smartmigration.model.Tutorial
import cz.calvalor.pef.smartmigration.model.tutorial.TutorialChoice
import cz.calvalor.pef.smartmigration.utils.SingleLiveEvent

import kotlinx.coroutines.launch

class TutorialDetailViewModel (
    handle: SavedStateHandle,
    private val repository : TutorialsLocalRepositoryImpl,
    private val tagsRepository: TagsLocalRepositoryImpl,
    private val contactsLocalRepositoryImpl: ContactsLocalRepositoryImpl,
    private val todoLocalRepositoryImpl: TodoLocalRepositoryImpl
) : BaseViewModel(handle) {
    /**
     * Stays null until setLastLocation is called; while it is null, locationComparator treats all
     * contacts as equal and getContacts skips sorting.
     */
    private var lastLocation: LatLng? = null
    /**
     * Only sortContacts checks this flag; getContacts sorts whenever lastLocation is set, whatever
     * this holds.
     */
    private var permissionAllowed: Boolean = false
    val tasksSavedLiveData = SingleLiveEvent<Boolean>()

    fun getPermissionAllowed(): Boolean {
        return permissionAllowed
    }

    fun setPermissionAllowed(permissionAllowed: Boolean) {
        this.permissionAllowed = permissionAllowed
    }

    fun getLastLocation(): LatLng? {
        return lastLocation
    }

    fun setLastLocation(lastLocation: LatLng?) {
        this.lastLocation = lastLocation
    }

    /**
     * Read by doesStoryHasContacts and sortContacts; no code in this class writes to it.
     */
    internal var tutorialStory : MutableList<Tutorial> = mutableListOf()

    /**
     * Starts from the tutorial whose id equals parentId and is not a task, then keeps following
     * the selected choice of the last part. Example: root A has choices B (selected) and C, and B
     * has a selected choice D, so the result is [A, B, D]. If no such root exists, the result is
     * an empty list.
     */
    suspend fun getStory(parentId : Long, language: String?) : List<Tutorial> {
        val tutorials = repository.getAllForStory(language)
        val choices = repository.getChoices(parentId)
        val contacts = contactsLocalRepositoryImpl.getAllContacts()

        val result = mutableListOf<Tutorial>()
        val tutorialsMap = hashMapOf<Long, Tutorial>()

        for (item in tutorials) {

            // get contact
            item.contactIds?.let {
                // Contacts are attached to every loaded tutorial that has contactIds, not only to
                // those that end up in the result.
                getContacts(item, contacts)
            }

            // find root tutorial, that actually belongs to story
            if (item.id == parentId && !item.isTask) {
               // Tags are loaded only for the root; clearing first stops repeated calls on the
               // same object from adding the tags twice.
               item.tagIds?.let { tagIds ->
                   item.tags.clear()
                   item.tags.addAll(tagsRepository.getTagsForTutorial(tagIds))
               }

                    result.add(item)
            }

            // Every loaded tutorial goes into the map, tasks included, so the helpers can look up
            // children and tasks by parent id.
            tutorialsMap[item.id!!] = item
        }

        // go through story like in the graph, to actually return story
        if (result.isNotEmpty()) {
            var parent = result.last()
            fillTutorialWithChoicesAndTasks(parentId, parent, tutorialsMap, choices)

            // Each step appends the tutorial of the first choice flagged selected and rebuilds
            // that tutorial's choices and tasks; the loop ends at a part with no choices or with
            // no selected choice.
            while (!parent.choices.isNullOrEmpty()) {
                var selected = parent.choices!!.find{t -> t.selected == true }
                if (selected != null) {
                    val tempData = tutorialsMap[selected.tutorialId]
                    // Throws if the selected choice points to a tutorial id that is not among the
                    // loaded tutorials.
                    result.add(tempData!!)
                    parent = tempData
                    fillTutorialWithChoicesAndTasks(parentId, parent, tutorialsMap, choices)
                } else {
                    // no choice selected by the user
                    break
                }
            }
        }
        return result
    }

    /**
     * Runs only when parent has a followupQuestion. Every non-task tutorial that lists parent.id
     * in its parentIds becomes a choice. A stored choice with the same tutorialId is reused, with
     * its text and order refreshed; otherwise a new choice is keyed to tutorialParentId, the story
     * root, rather than to parent. Tasks are attached in every case.
     */
    private fun fillTutorialWithChoicesAndTasks(tutorialParentId : Long, parent: Tutorial, tutorialsMap: HashMap<Long, Tutorial>, choices: List<TutorialChoice>?) {
        if (parent.followupQuestion != null) {
            // find all children and their already existing choices
            parent.choices = mutableListOf()
            val existingElements = tutorialsMap.values.toList()

            for (item in existingElements) {
                if (!item.parentIds.isNullOrEmpty()) {
                    if (item.parentIds!!.contains(parent.id) && !item.isTask) {
                        // need to lookup whether there is a choice for this item already
                        var choice: TutorialChoice? = null
                        // Throws when choices is null and a child exists. If several stored
                        // choices share the same tutorialId, all of them are updated, but the last
                        // one is the one used.
                        for (existing in choices!!) {
                            if (existing.tutorialId == item.id) {
                                // update some info in choices
                                existing.choiceText = item.choice
                                existing.order = item.order
                                choice = existing
                            }
                        }
                        if (choice == null) {
                            // create new choice
                            choice =
                                TutorialChoice(tutorialParentId, item.id, item.choice)
                            choice.order = item.order
                        }
                        parent.choices!!.add(choice)
                    }
                }
            }

            // Sorting into the same list keeps the instance held by parent.choices.
            if (!parent.choices.isNullOrEmpty()) {
                // sort by order
                var temp = parent.choices!!.toMutableList()
                parent.choices!!.clear()
                parent.choices!!.addAll(temp.sortedBy { it.order })
            }
        }
        // go through all possible tasks in story
        getTasks(parent, tutorialsMap)
    }

    /**
     * Appends to parent.tasks every task tutorial that lists parent's id in its parentIds, then
     * sorts the list by order; tasks that match no parent are ignored.
     */
    private fun getTasks(parent: Tutorial?, tutorialsMap: HashMap<Long, Tutorial>) {
        for (task in tutorialsMap) {
            if (task.value.isTask && task.value.parentIds != null) {
                // parent is dereferenced only once a task with parentIds is found, so a null
                // parent throws only in that case.
                if (task.value.parentIds!!.contains(parent!!.id)) {
                    if (parent.tasks == null) {
                        parent.tasks = mutableListOf()
                    }
                    parent.tasks!!.add(task.value)
                }
            }
        }

        parent?.tasks?.let {
            // sort by order
            var temp = parent.tasks!!.toMutableList()
            parent.tasks!!.clear()
            parent.tasks!!.addAll(temp.sortedBy { it.order })
        }
    }

    /**
     * Returns true as soon as any part of tutorialStory has a non-empty contact list; an empty
     * story gives false.
     */
    fun doesStoryHasContacts() : Boolean {
        if (tutorialStory.size > 0) {
            for (tutorial in tutorialStory) {
                if (!tutorial.contacts.isNullOrEmpty()) {
                    return true
                }
            }
        }

        return false
    }

    fun sortContacts() {
        // Sorts only when the story is non-empty, a location is known and permission was granted;
        // otherwise the contact order is left as it is.
        if (tutorialStory.size > 0 && lastLocation != null && permissionAllowed) {
            for (tutorial in tutorialStory) {
                if (!tutorial.contacts.isNullOrEmpty()) {
                    tutorial.contacts!!.sortWith(locationComparator)
                }
            }
        }
    }

    /**
     * Null contacts count as equal. A contact without a location sorts after one with a location,
     * because true > false and the arguments are swapped: o1 with a location and o2 without gives
     * false.compareTo(true) = -1, so o1 comes first. Contacts that both have a location are
     * ordered by their spherical distance from lastLocation, nearest first.
     */
    private val locationComparator: Comparator<Contact?> = Comparator<Contact?> { o1, o2 ->
        if (o1 == null || o2 == null || lastLocation == null) {
            0
        } else if (!o1.isLocationInitialized() || !o2.isLocationInitialized()) {
            // Contacts without a location go after those with one.
            o2.isLocationInitialized().compareTo(o1.isLocationInitialized())
        } else {
            val position1 = LatLng(o1.latitude!!, o1.longitude!!)
            val position2 = LatLng(o2.latitude!!, o2.longitude!!)
            val distance1 = SphericalUtil.computeDistanceBetween(lastLocation, position1)
            val distance2 = SphericalUtil.computeDistanceBetween(lastLocation, position2)

            distance1.compareTo(distance2)
        }
    }


    /**
     * Kept in the SavedStateHandle under "tasksSaved", so it survives process recreation; it reads
     * false while the key is absent.
     */
    var tasksSaved : Boolean
        get() {
            if (handle.contains("tasksSaved")) {
                return handle.get<Boolean>("tasksSaved")!!
            }
            return false
        }
        set(value) {
            handle.set("tasksSaved", value)
        }

    /**
     * Appends contacts in the order of story.contactIds, so a repeated id adds the same contact
     * twice. Callers check contactIds before calling, because it and story are dereferenced with
     * !!.
     */
    private fun getContacts(story: Tutorial?, contacts: List<Contact>) {
            for (contactId in story!!.contactIds!!) {
                for (contact in contacts) {
                    if (contact.id != null && contact.id == contactId) {
                        if (story.contacts == null) {
                            story.contacts = mutableListOf()
                        }
                        story.contacts?.add(contact)
                    }
                }
            }

            lastLocation?.let {
                // Sorting needs at least two contacts, and here only a known location is required,
                // not the permission flag.
                if ((story.contacts?.size ?: 0) > 1) {
                    story.contacts?.sortWith(locationComparator)
                }
            }
    }

    /**
     * Returns null when no tutorial has id partId. Unlike getStory, every choice here is new and
     * never merged with stored choices. Choices are keyed to parentId and are not sorted, so they
     * keep the order of the loaded list.
     */
    suspend fun getStoryPart(parentId : Long, partId: Long, language: String?) : Tutorial? {
        val list = repository.getAllForStory(language)
        var result : Tutorial? = null
        val tutorialsMap = hashMapOf<Long, Tutorial>()

        for (item in list) {

            if (item.id != null && item.id == partId) {
                result = item
            }

            // Any tutorial with a null id throws here, even though the partId match above
            // tolerates null.
            tutorialsMap[item.id!!] = item
        }

        // attach tasks belonging to this part
        result?.let {
            getTasks(result, tutorialsMap)
        }

        // add contact if any
        if (result?.contactIds != null) {
            val contacts = contactsLocalRepositoryImpl.getAllContacts()
            getContacts(result, contacts)
        }

        // check if there are choices, we need to search them
        if (result?.followupQuestion != null) {
            result!!.choices = mutableListOf()
            for (item in list) {
                if (!item.parentIds.isNullOrEmpty()) {
                    // A child that lists result.id more than once gets one choice per listing.
                    for (itemParentId in item.parentIds!!) {
                        if (itemParentId == result.id) {
                            // A task part with a followupQuestion keeps an empty choices list,
                            // because this check skips it.
                            if (!result.isTask) {
                                val choice = TutorialChoice(
                                    parentId,
                                    item.id,
                                    item.choice
                                )
                                choice.order = item.order
                                result.choices!!.add(choice)
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Returns at once; the insert runs later in a launched coroutine.
     */
    fun insertTutorialChoice(choice: TutorialChoice) {
        launch {
            repository.insert(choice)
        }
    }

    /**
     * Copies only the name, HTML-stripped text, due date and contact details of each tutorial into
     * a new Task. It inserts the tasks one at a time in list order, all inside a single coroutine.
     */
    fun saveTasks(tasks: MutableList<Tutorial>, tutorialId: Long) {

        launch {
            for (task in tasks) {
                // let's use only basic data from the current tutorial part to be stored on the user's database
                val taskPart = Task(task.name)

                task.text?.let {
                    val strippedText = stripHTML(it)
                    taskPart.note = strippedText
                }

                if (task.dueDate != null) {
                    // The stored due date is the source value divided by 1000, so 86400000 becomes
                    // 86400.
                    taskPart.dueDate = task.dueDate!! / 1000
                }

                // Links every saved task to the same tutorialId, the one passed in, not to the
                // task's own tutorial.
                taskPart.tutorialId = tutorialId

                if (!task.contacts.isNullOrEmpty()) {
                    taskPart.contacts = mutableListOf()

                    for (contact in task.contacts!!) {
                        var taskContact = TaskContact()
                        taskContact.name = contact.name
                        taskContact.email = contact.email
                        taskContact.address = contact.address
                        taskContact.phone = contact.phone

                        taskPart.contacts!!.add(taskContact)
                    }
                }

                todoLocalRepositoryImpl.insert(taskPart)
            }

            // Posted only after the loop, so an insert that throws stops the notification.
            tasksSavedLiveData.postValue(true)
        }
    }

}

package jp.veltador.dallaren.couchdb.model;

/**
 * Model holding a name/value pair of the first-time user profile.
 * 
 */
public class UserProfileFirstTimeModel {
    /**
     * key of model.
     */
    private String name;

    /**
     * value of model.
     */
    private String value;

    /**
     * basic constructor of model.
     * @param iName key of model
     * @param iValue value of model.
     */
    public UserProfileFirstTimeModel(final String iName, final String iValue) {
        super();
        this.name = iName;
        this.value = iValue;
    }

    /**
     * get key of model.
     * @return key of model.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * get value of model.
     * @return value of model.
     */
    public final String getValue() {
        return this.value;
    }

/*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        return "UserProfileFirstTimeModel{" + "name='" + this.name + '\'' + ", value='" + this.value + '\'' + '}';
    }
}

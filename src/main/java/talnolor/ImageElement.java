/*
 * Layout element of type "image" that is compared and hashed by its key and type.
 */
package talnolor;

public class ImageElement extends LayoutSpec {

    private String key;
    /**
     * Protected and mutable, so a subclass may replace "image". equals and hashCode include this
     * field.
     */
    protected String type = "image";

    @Override
    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact class comparison means a subclass instance never equals an ImageElement, even
        // with the same key and type.
        if (getClass() != obj.getClass()) {
            return false;
        }
        ImageElement other = (ImageElement) obj;
        if (key == null) {
            if (other.key != null) {
                return false;
            }
        } else if (!key.equals(other.key)) {
            return false;
        }
        if (type == null) {
            return other.type == null;
        } else return type.equals(other.type);
    }

    public final String getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same two fields as equals, counting null as 0, starting from 1 with multiplier
        // 31.
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return super.toString() + " key: " + key;
    }

}

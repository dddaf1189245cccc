/*
 * Holds the suspended state for opening a resource by key: on resume it stores the result, flags
 * bitFlags and calls openResourceByKey on the repository again with itself.
 */
package talnolor;

@ok3(c = "de.rendavia.mticket.services.resources.ResourceRepositoryWrapper", f = "ResourceRepositoryWrapper.kt", l = {66}, m = "openResourceByKey")

public final class ResourceKeyContinuation extends cq2 {
    public Object result;
    public int bitFlags;

    public final ResourceRepository repository;

    public ResourceKeyContinuation(ResourceRepository resourceRepository, cq2 cq) {
        super(cq);
        repository = resourceRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        bitFlags |= 0x80000000;
        ResourceRepository resourceRepository = repository;
        return resourceRepository.openResourceByKey(null, this);
    }
}

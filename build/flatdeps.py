#!/usr/bin/env python3
"""Writes the pom's dependency list from build/deps.txt, flat.

Maven puts no AAR on a class path and stops at the AndroidX POMs (AARs declared as jars, exact
version ranges), so this walks the POMs itself, the way Gradle would (the highest version of each
artifact wins), and lists every artifact of the closure in the pom with its real type and no
transitive dependencies of its own. Run it after editing build/deps.txt: python3 build/flatdeps.py
"""
import concurrent.futures, os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = 'https://repo1.maven.org/maven2'
CACHE = os.path.expanduser('~/.cache/flatdeps')
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SKIP = {'org.jetbrains.kotlin:kotlin-stdlib-common', 'org.jetbrains.kotlin:kotlin-test-common',
        'org.jetbrains.kotlin:kotlin-test-annotations-common'}
NS = '{http://maven.apache.org/POM/4.0.0}'


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, 'rb').read() or None
    try:
        data = urllib.request.urlopen(f'{REPO}/{path}', timeout=60).read()
    except Exception:
        data = b''
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, 'wb').write(data)
    return data or None


def exists(path):
    local = os.path.join(CACHE, path + '.exists')
    if os.path.exists(local):
        return open(local).read() == '1'
    try:
        urllib.request.urlopen(urllib.request.Request(f'{REPO}/{path}', method='HEAD'), timeout=60)
        ok = True
    except Exception:
        ok = False
    os.makedirs(os.path.dirname(local), exist_ok=True)
    open(local, 'w').write('1' if ok else '0')
    return ok


def path_of(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


POMS = {}


def pom(g, a, v):
    key = (g, a, v)
    if key in POMS:
        return POMS[key]
    data = fetch(path_of(g, a, v, 'pom'))
    if not data:
        POMS[key] = None
        return None
    root = ET.fromstring(re.sub(rb'xmlns="[^"]*"', b'', data, count=1))
    t = lambda e, n: (e.findtext(n) or '').strip()
    info = {'packaging': t(root, 'packaging') or 'jar', 'props': {}, 'managed': {}, 'deps': []}
    parent = root.find('parent')
    pinfo = None
    if parent is not None:
        pinfo = pom(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
        if pinfo:
            info['props'].update(pinfo['props'])
            info['managed'].update(pinfo['managed'])
    gid = t(root, 'groupId') or (t(parent, 'groupId') if parent is not None else g)
    info['props'].update({'project.groupId': gid, 'project.version': v, 'pom.version': v,
                          'project.parent.version': t(parent, 'version') if parent is not None else v})
    props = root.find('properties')
    if props is not None:
        for p in props:
            info['props'][p.tag] = (p.text or '').strip()

    def sub(s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: info['props'].get(m.group(1), m.group(0)), s)
        return s

    dm = root.find('dependencyManagement/dependencies')
    if dm is not None:
        for d in dm.findall('dependency'):
            dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))
            if t(d, 'scope') == 'import':
                b = pom(dg, da, dv)
                if b:
                    for k, val in b['managed'].items():
                        info['managed'].setdefault(k, val)
            else:
                info['managed'][f'{dg}:{da}'] = dv
    deps = root.find('dependencies')
    if deps is not None:
        for d in deps.findall('dependency'):
            scope = t(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true':
                continue
            dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
            dv = sub(t(d, 'version')) or info['managed'].get(f'{dg}:{da}', '')
            dv = dv.strip('[]').split(',')[0].strip('[]() ')
            if dv and f'{dg}:{da}' not in SKIP:
                info['deps'].append((dg, da, dv))
    POMS[key] = info
    return info


def vkey(v):
    return [(0, int(x), '') if x.isdigit() else (-1, 0, x) for x in re.split(r'[.\-]', v)]


def resolve(tops):
    best = {}
    scope = {}
    queue = list(tops)
    while queue:
        g, a, v, s = queue.pop(0)
        k = f'{g}:{a}'
        if k in best and vkey(best[k]) >= vkey(v):
            if s == 'compile' and scope[k] == 'test':
                scope[k] = 'compile'
                queue.extend((dg, da, dv, 'compile') for dg, da, dv in (pom(g, a, best[k]) or {'deps': []})['deps'])
            continue
        best[k] = v
        scope[k] = 'compile' if s == 'compile' or scope.get(k) == 'compile' else 'test'
        info = pom(g, a, v)
        if info:
            queue.extend((dg, da, dv, scope[k]) for dg, da, dv in info['deps'])
    return best, scope


def main():
    tops = []
    pinned = {}
    for line in open(os.path.join(ROOT, 'build/deps.txt')):
        line = line.split('#')[0].strip()
        if line:
            parts = line.split(':')
            tops.append((parts[0], parts[1], parts[2], parts[3] if len(parts) > 3 else 'compile'))
            pinned[f'{parts[0]}:{parts[1]}'] = parts[2]
    best, scope = resolve(tops)
    best.update({k: v for k, v in pinned.items()})
    rows = []

    def kind(item):
        k, v = item
        g, a = k.split(':')
        if exists(path_of(g, a, v, 'aar')):
            return k, v, 'aar'
        if exists(path_of(g, a, v, 'jar')):
            return k, v, 'jar'
        return k, v, None

    with concurrent.futures.ThreadPoolExecutor(16) as ex:
        for k, v, ext in ex.map(kind, sorted(best.items())):
            if not ext:
                if k in pinned or POMS.get((*k.split(':'), v)) is None:
                    print(f'not served: {k}:{v}', file=sys.stderr)
                continue
            g, a = k.split(':')
            extra = ('<type>aar</type>' if ext == 'aar' else '') + \
                    ('<scope>test</scope>' if scope[k] == 'test' else '')
            rows.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                        f'<version>{v}</version>{extra}<exclusions><exclusion><groupId>*</groupId>'
                        f'<artifactId>*</artifactId></exclusion></exclusions></dependency>')
    pom_path = os.path.join(ROOT, 'pom.xml')
    text = open(pom_path).read()
    begin, end = '    <!-- BEGIN flat: written by build/flatdeps.py from build/deps.txt -->\n', '    <!-- END flat -->'
    i, j = text.index(begin) + len(begin), text.index(end)
    open(pom_path, 'w').write(text[:i] + '\n'.join(rows) + '\n' + text[j:])
    print(f'{len(rows)} dependencies written', file=sys.stderr)


main()
